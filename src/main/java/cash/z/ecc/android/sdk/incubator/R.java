package cash.z.ecc.android.sdk.incubator;

public final class R {
  private R() {}

  public static final class string {
    public static final int co_electriccoin_zcash_zec_amount_regex_confirm_filter = 2132019390;

    public static final int co_electriccoin_zcash_zec_amount_regex_confirm_no_grouping_filter =
        2132019391;

    public static final int co_electriccoin_zcash_zec_amount_regex_continuous_filter = 2132019392;

    public static final int
        co_electriccoin_zcash_zec_amount_regex_continuous_no_grouping_filter = 2132019393;

    private string() {}
  }
}
