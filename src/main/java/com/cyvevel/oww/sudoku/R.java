package com.cyvevel.oww.sudoku;

public final class R {
  private R() {
  }

  public static final class color {
    public static int watch_background = 2130837512;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_app = 2130968578;

    public static int ic_document = 2130968585;

    public static int ic_folder = 2130968586;

    public static int ic_history = 2130968587;

    public static int ic_launcher = 2130968588;

    public static int ic_settings = 2130968589;

    private drawable() {
    }
  }

  public static final class string {
    public static int app_name = 2131230721;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_WatchApp = 2131296264;

    private style() {
    }
  }
}
