package ld;

/*
 * Stand-in shape of an unidentified library dialog, under the name that
 * app.listeners.ActionClickListener keeps for it in its default kind, which nothing creates.
 */
public class b_2 {

    public void M0() {
    }

    public void J0() {
    }
}
