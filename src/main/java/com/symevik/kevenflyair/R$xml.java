package com.symevik.kevenflyair;

/**
 * Holds the XML resource IDs, type byte 0x14. There is a gap at 0x7f140002 between
 * data_extraction_rules and kfa_file_path.
 */
public final class R$xml {
  public static final int backup_rules = 0x7f140000;
  public static final int data_extraction_rules = 0x7f140001;
  public static final int kfa_file_path = 0x7f140003;
  public static final int network_security_config = 0x7f140004;
  public static final int pangle_file_paths = 0x7f140005;

  private R$xml() {}
}
