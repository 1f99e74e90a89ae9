/*
 * Provides a minimal, serializable MenuItem that keeps only an id, group, order, title, icon and
 * the enabled and visible flags. setTitle(CharSequence), both setIcon forms, setEnabled and
 * setVisible store their argument. Every other setter returns this without storing anything, and
 * the matching getters report null, false or 0. No action view, submenu, intent, shortcut or
 * checkable state is kept.
 */
package app.player2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.io.Serializable;

public class MenuItemImpl implements MenuItem, Serializable {
    /**
     * Both flags start false because the constructor leaves them unset, so a new item is disabled
     * and hidden until setEnabled(true) and setVisible(true) are called.
     */
    public boolean enabled;
    public Drawable icon;
    /**
     * Only setIcon(int) sets this. getIcon never reads it and returns the Drawable field alone, so
     * an item given only a resource id reports a null icon.
     */
    public int iconRes;
    public int itemId;
    public int groupId;
    public int order;
    public CharSequence title;
    public boolean visible;

    /**
     * The arguments come in the order group, id, order, title, as in Menu.add; icon, iconRes and
     * both flags keep their defaults.
     */
    public MenuItemImpl(int group, int id, int order, CharSequence title) {
        this.itemId = id;
        this.groupId = group;
        this.order = order;
        this.title = title;
    }

    /**
     * With no action view, expand and collapse requests are refused by returning false.
     */
    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean expandActionView() {
        return false;
    }

    @Override
    public ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public char getAlphabeticShortcut() {
        return 0;
    }

    @Override
    public int getGroupId() {
        return this.groupId;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public Intent getIntent() {
        return null;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public char getNumericShortcut() {
        return 0;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // No condensed title is kept, because setTitleCondensed discards its argument.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public boolean isCheckable() {
        // Checking is not kept: checkable and checked always read false, whatever setCheckable or
        // setChecked received.
        return false;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        return this;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        return this;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        return this;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        return this;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        return this;
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
        return this;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        // The listener is not stored, so this item never calls it.
        return this;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, since MenuItem declares it void, and the flag
     * is ignored.
     */
    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        return this;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        return this;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
