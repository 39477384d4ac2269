package com.torravel.foreign.system.model;

/**
 * A row of a list screen (ListView.showItems). Nothing reads a member of it yet.
 */
public class ListItemModel {
}
