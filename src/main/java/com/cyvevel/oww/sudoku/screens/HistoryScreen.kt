/*
 * Renders a scrollable list of past game records, each stored as a "difficulty|time" string. Every
 * record is split on "|", its difficulty label picks an accent color, and both parts go into a
 * metric card. A header always comes first and a back button always comes last. An empty list
 * shows a single placeholder line instead of cards. The screen keeps no state of its own and
 * leaves navigation to the onBack callback.
 */
package com.cyvevel.oww.sudoku.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material.Scaffold
import androidx.wear.compose.material.Text
import androidx.wear.compose.material.TimeText

import com.cyvevel.oww.sudoku.components.WatchCircularIconButton
import com.cyvevel.oww.sudoku.components.WatchMetricCard
import com.cyvevel.oww.sudoku.theme.WatchColorPalette

/**
 * 历史记录界面。
 *
 * 渲染逻辑：
 * – 对每条记录解析难度文本（"简单"/"困难"/其他）和用时
 * – 列表为空时显示提示文字
 * – 底部有返回按钮
 *
 * @param historyList 历史记录列表，格式："难度|用时"
 * @param onBack 返回按钮回调
 */
@Composable
fun HistoryScreen(historyList: List<String>, onBack: () -> Unit) {
    // The Scaffold overlays the current time at the top, above the scrolling list.
    Scaffold(
        timeText = { TimeText() }
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(WatchColorPalette.pureBlack),
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp, top = 22.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题
            item(key = "header") {
                Text(
                    text = "📋 遗迹记录",

                    color = WatchColorPalette.textPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Only the middle section depends on the list, so the header and back button still
            // appear when there are no records.
            if (historyList.isEmpty()) {
                // 空状态
                item(key = "empty") {
                    Text(
                        text = "暂无记录",
                        color = WatchColorPalette.textSecondary,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            } else {
                // 历史条目列表
                items(historyList.size, key = { index -> "history-$index" }, contentType = { "history" }) { index ->
                    val parts = historyList[index].split("|")
                    // A record with no "|" splits into one part, so the whole string becomes the
                    // difficulty label and the duration falls back to the default below.
                    val difficultyLabel = parts.getOrNull(0) ?: "困难"
                    // For example, "简单|3:25" gives the label "简单" and the time "3:25". A third
                    // part, as in "a|b|c", is ignored.
                    val durationLabel = parts.getOrNull(1) ?: "0:00"
                    // The match is exact, so a label with extra spaces or any other text gets the
                    // orange accent.
                    val difficultyColor = when (difficultyLabel) {
                        "简单" -> WatchColorPalette.oppoGreen
                        "困难" -> WatchColorPalette.accentCyan
                        else -> WatchColorPalette.accentOrange
                    }

                    // The label is shown with a " 难度" suffix as the card title, and the time is
                    // the card's main value.
                    WatchMetricCard(
                        title = "$difficultyLabel 难度",
                        value = durationLabel,
                        label = "用时",
                        accent = difficultyColor,
                        icon = Icons.Rounded.CheckCircle
                    )
                }
            }

            // 底部返回按钮
            item(key = "back") {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This spacer adds 6dp above the button on top of the list's 1dp item spacing.
                    Spacer(modifier = Modifier.height(6.dp))
                    // A tap only calls onBack. Leaving the screen is up to the caller.
                    WatchCircularIconButton(
                        icon = Icons.Rounded.ArrowBack,
                        contentDescription = "返回",
                        containerColor = WatchColorPalette.cardBackgroundElevated,
                        contentColor = WatchColorPalette.textPrimary,
                        onClick = onBack
                    )
                }
            }
        }
    }
}
