package popupconfig;

/**
 * Stand-in for XPopup's defaults (com.lxj.xpopup, which the registry does not serve): the offset between an
 * attached popup and its anchor, in px.
 */
public final class PopupDefaults {
    public static int defaultOffset = 0;

    private PopupDefaults() {
    }
}
