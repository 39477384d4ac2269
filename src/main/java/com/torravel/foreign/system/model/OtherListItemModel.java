package com.torravel.foreign.system.model;

/**
 * A row of the other list screens (OtherListView.showItems), a type apart from ListItemModel.
 * Nothing reads a member of it yet.
 */
public class OtherListItemModel {
}
