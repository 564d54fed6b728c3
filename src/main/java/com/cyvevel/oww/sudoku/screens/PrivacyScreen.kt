/*
 * Shows the privacy agreement as a scrollable watch page with two text cards, then ends it with
 * either an agree/reject pair or a single back button, chosen by isFirstLaunch. The screen keeps
 * no state of its own beyond the scroll position. Every choice goes back to the caller through the
 * callbacks, so the caller decides what agreeing, rejecting or going back leads to. Only the
 * callbacks for the current mode can fire: onAgree and onReject when isFirstLaunch is true, and
 * onBack otherwise.
 */
package com.cyvevel.oww.sudoku.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material.Scaffold
import androidx.wear.compose.material.Text
import androidx.wear.compose.material.TimeText
import com.cyvevel.oww.sudoku.components.WatchCapsuleButton
import com.cyvevel.oww.sudoku.components.WatchCircularIconButton
import com.cyvevel.oww.sudoku.components.WatchListHeader
import com.cyvevel.oww.sudoku.components.WatchStandardCard
import com.cyvevel.oww.sudoku.theme.WatchColorPalette

@Composable
fun PrivacyScreen(
    isFirstLaunch: Boolean,
    onAgree: () -> Unit,
    onReject: () -> Unit,
    onBack: () -> Unit
) {
    Scaffold(timeText = { TimeText() }) {
        // Modifier order matters here. The 22.dp top padding comes before verticalScroll, so it
        // stays fixed outside the scrolling area. The side and bottom padding come after it, so
        // they scroll with the content and leave 24.dp of room below the last button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(WatchColorPalette.pureBlack)
                .padding(top = 22.dp)
                .verticalScroll(rememberScrollState())
                .padding(start = 8.dp, end = 8.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WatchListHeader(
                title = "用户隐私合规协议",
                subtitle = "生效日期：2026-08-21"
            )

            // onClick is an empty lambda, so tapping either card does nothing. The cards only
            // display text.
            WatchStandardCard(
                title = "数据存储与处理",
                keyInfo = "仅在本机存储题盘与记录",
                onClick = {},
                descriptionContent = {
                    Text(
                        text = "您的游戏进度、计时记录、难度、草稿状态与答案仅保存在手表本地私有目录，用于单机游戏体验与续局恢复。本地文件会随本应用卸载一并删除；当前版本不提供云落盘、数据库同步、账号上传或广告联盟接入。系统级备份与设备转移规则由《Wear OS 系统服务协议》及其隐私政策约束。",
                        color = WatchColorPalette.textPrimary,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        textAlign = TextAlign.Start
                    )
                },
                color = WatchColorPalette.oppoGreen
            )

            WatchStandardCard(
                title = "权限与运营者",
                keyInfo = "不申请任何敏感权限",
                onClick = {},
                descriptionContent = {
                    Text(
                        text = "当前版本不申请麦克风、录音、相册、通讯录、电话、短信、日历、蓝牙、后台活动识别、视觉媒体读取或精确定位等敏感权限。应用默认采用单人单机玩法，不主动读取其他用户的健康数据、地理位置、剪贴板、通讯录或图片等敏感信息。开发者为 示例开发组。",
                        color = WatchColorPalette.textPrimary,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        textAlign = TextAlign.Start
                    )
                },
                color = WatchColorPalette.accentCyan
            )

            // In first-launch mode the page offers no back button, so the user can only leave by
            // agreeing or rejecting. Any other visit shows only the back button, and onAgree and
            // onReject are never wired.
            if (isFirstLaunch) {
                WatchCapsuleButton(
                    text = "同意并开始游戏",
                    icon = Icons.Rounded.Check,
                    isPrimary = true,
                    onClick = onAgree
                )
                WatchCapsuleButton(
                    text = "拒绝并退出",
                    icon = Icons.Rounded.Close,
                    isPrimary = false,
                    onClick = onReject
                )
            } else {
                // Adds 6.dp of space above the round back button only. The capsule buttons in the
                // other branch get no extra gap.
                Spacer(modifier = Modifier.height(6.dp))
                // The button shows only an icon, so contentDescription supplies its spoken label
                // for screen readers.
                WatchCircularIconButton(
                    icon = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = "返回",
                    containerColor = WatchColorPalette.cardBackgroundElevated,
                    contentColor = WatchColorPalette.textPrimary,
                    onClick = onBack
                )
            }
        }
    }
}
