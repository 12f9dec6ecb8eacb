package com.jh.menu;

/**
 * A side-menu item handed to the template fragments.
 */
public class SideiItemDto {
}
