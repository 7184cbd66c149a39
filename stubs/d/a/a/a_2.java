package d.a.a;

/**
 * A plain stand-in for an unidentified library's static start call (called before Iconify.with in
 * HomeActivity, Badd and Bedt), not the real library: a no-op.
 */
public class a_2 {
    /** Does nothing. */
    public static void a() {
    }
}
