package com.home.udianshijia.ui.bottom;

/**
 * Handed to BaseBottomFragment.setItems, which builds the tab map itself.
 */
public class BottomItemBuilder {
}
