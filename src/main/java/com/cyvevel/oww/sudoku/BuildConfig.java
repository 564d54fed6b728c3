package com.cyvevel.oww.sudoku;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.cyvevel.oww.sudoku";

  public static final String BUILD_TYPE = "release";

  public static final String PROTECTION_PAYLOAD = "hXDNG3Hh+eR4frVO6VTm6tNNJQWTHWirZ3ELn8LLesS2UQOI0uLvj2dz1RE3LU33n3DfLwuW";

  public static final String PROTECTION_SEED = "4yabnXDl8MgcVkIpOteY47bX8XOVMN0u42oeETm0o7g=";

  public static final String PROTECTION_SIGNER = "B4632FFF23289FDFA2B4A644B4E9D8FC18F7B0A3ED49FAE1353EA5690CC3961B";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 5;

  public static final String VERSION_NAME = "1.0.4";
}
