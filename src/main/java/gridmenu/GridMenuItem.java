package gridmenu;

/** One entry of the main menu: its title, its icon and the screen it opens. */
public class GridMenuItem {
    private final String title;
    private final int iconRes;
    private final Class<?> activityClass;

    public GridMenuItem(String title, int iconRes, Class<?> activityClass) {
        this.title = title;
        this.iconRes = iconRes;
        this.activityClass = activityClass;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }
}
