/*
 * Holds three static int ID constants; the fields are not final, so code can reassign them.
 */
package androidx.fragment;

public final class R$id {
    public static int special_effects_controller_view_tag = 2131296718;
    public static int visible_removing_fragment_view_tag = 2131296822;
    public static int fragment_container_view_tag = 2131296479;
}
