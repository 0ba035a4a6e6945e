// Stand-in for BadgeView (q.rorbin.badgeview), not served by any registry: the members this app calls.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeGravity(int gravity);

    void hide(boolean animate);
}
