/*
 * Workbench menu definition: data holds MenuItemBean entries, each with an id, a value and a
 * menuName.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 工作台菜单(AppConfig.menuJson*) */
public class MenuItem {
    private List<MenuItemBean> data;

    public List<MenuItemBean> getData() {
        return data;
    }

    /**
     * No field has a setter, so entries are read-only once parsed.
     */
    public static class MenuItemBean {
        private String id;
        private String value;
        private String menuName;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public String getMenuName() {
            return menuName;
        }
    }
}
