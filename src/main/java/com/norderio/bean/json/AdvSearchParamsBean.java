/*
 * Describes the filter options for an advanced wine search: a result count plus fifteen optional
 * groups such as country, region, grape variety, price range and hot brands. Each group is a
 * GroupItemBean holding display names, a multiSelect int and a list of ItemBean choices, and each
 * choice may carry a CondBean with two values and a comp_mode. Groups and items both implement
 * IAdvListItem, so a caller can put them in one list and read type and names without knowing which
 * it has. Any group left out stays null, as do unset item lists.
 */
package com.norderio.bean.json;

import java.io.Serializable;
import java.util.List;

public class AdvSearchParamsBean extends BaseApiBean2 {

    private static final long serialVersionUID = -4870279300878364654L;

    /**
     * Common view of a group or an item: GroupItemBean and ItemBean both implement it, each
     * returning its own app_Type, name and name_en fields.
     */
    public static interface IAdvListItem {

        int getApp_Type();

        String getName();

        String getName_en();

    }

    /**
     * Plain int defaulting to 0 when unset; nothing here ties it to the number of items in the
     * groups.
     */
    private int resCount;

    public int getResCount() {
        return resCount;
    }

    public void setResCount(int resCount) {
        this.resCount = resCount;
    }

    /**
     * Each group field is independent and may be null; getters return the stored object itself, so
     * edits to a returned group change this bean.
     */
    private GroupItemBean country;
    private GroupItemBean region;
    private GroupItemBean subRegion;
    private GroupItemBean villageRegion;
    private GroupItemBean level;
    private GroupItemBean wineType;
    private GroupItemBean grapeVariety;
    private GroupItemBean sugar;
    private GroupItemBean wineStyle;
    private GroupItemBean regionLevel;
    private GroupItemBean winryLevel;

    public GroupItemBean getCountry() {
        return country;
    }

    public void setCountry(GroupItemBean country) {
        this.country = country;
    }

    public GroupItemBean getRegion() {
        return region;
    }

    public void setRegion(GroupItemBean region) {
        this.region = region;
    }

    public GroupItemBean getSubRegion() {
        return subRegion;
    }

    public void setSubRegion(GroupItemBean subRegion) {
        this.subRegion = subRegion;
    }

    public GroupItemBean getVillageRegion() {
        return villageRegion;
    }

    public void setVillageRegion(GroupItemBean villageRegion) {
        this.villageRegion = villageRegion;
    }

    public GroupItemBean getLevel() {
        return level;
    }

    public void setLevel(GroupItemBean level) {
        this.level = level;
    }

    public GroupItemBean getWineType() {
        return wineType;
    }

    public void setWineType(GroupItemBean wineType) {
        this.wineType = wineType;
    }

    public GroupItemBean getGrapeVariety() {
        return grapeVariety;
    }

    public void setGrapeVariety(GroupItemBean grapeVariety) {
        this.grapeVariety = grapeVariety;
    }

    public GroupItemBean getSugar() {
        return sugar;
    }

    public void setSugar(GroupItemBean sugar) {
        this.sugar = sugar;
    }

    public GroupItemBean getWineStyle() {
        return wineStyle;
    }

    public void setWineStyle(GroupItemBean wineStyle) {
        this.wineStyle = wineStyle;
    }

    public GroupItemBean getRegionLevel() {
        return regionLevel;
    }

    public void setRegionLevel(GroupItemBean regionLevel) {
        this.regionLevel = regionLevel;
    }

    public GroupItemBean getWinryLevel() {
        return winryLevel;
    }

    public void setWinryLevel(GroupItemBean winryLevel) {
        this.winryLevel = winryLevel;
    }

    /**
     * One filter group: its names and descr, a multiSelect int, an app_Type code, an expansion
     * flag and the list of choices in item.
     */
    public static class GroupItemBean implements Serializable, IAdvListItem {
        private static final long serialVersionUID = -247646365155089587L;

        /**
         * Four distinct int codes, 0 to 3; nothing in this class uses them, and setApp_Type
         * accepts any int without checking it against them.
         */
        public static final int TYPE_GROUP = 0;

        public static final int TYPE_ITEM = 1;

        public static final int TYPE_MORE = 2;

        public static final int TYPE_NO_RESULT = 3;

        private String name;
        private String name_en;
        private String descr;
        /**
         * Kept as an int, not a boolean, so any value given is stored as is; 0 is the default when
         * unset.
         */
        private int multiSelect;
        private int app_Type;

        /**
         * Not part of IAdvListItem; defaults to false and changes only through setShouldExpand.
         */
        private boolean shouldExpand;

        public boolean isShouldExpand() {
            return shouldExpand;
        }

        public void setShouldExpand(boolean shouldExpand) {
            this.shouldExpand = shouldExpand;
        }

        public int getApp_Type() {
            return app_Type;
        }

        public void setApp_Type(int app_Type) {
            this.app_Type = app_Type;
        }

        public int getMultiSelect() {
            return multiSelect;
        }

        public void setMultiSelect(int multiSelect) {
            this.multiSelect = multiSelect;
        }

        /**
         * Choices in this group, null until set; setting it does not fill each ItemBean's
         * back-reference to this group.
         */
        private List<ItemBean> item;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName_en() {
            return name_en;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        /**
         * One selectable choice in a group, with its field, id, count text, picture URL, selection
         * flag and optional condition.
         */
        public static class ItemBean implements Serializable, IAdvListItem {

            private static final long serialVersionUID = -6691462102849817911L;

            private String name;
            private String name_en;
            private String field;
            private String id;
            /**
             * Count kept as a string; nothing here parses it, so a caller needing a number must
             * parse it and handle bad text itself.
             */
            private String mcount;
            private String picUrl;
            private CondBean cond;
            /**
             * Int selection flag defaulting to 0; any int is accepted, not only 0 and 1.
             */
            private int is_sel;
            private int app_Type;
            /**
             * Back-reference to the owning group, set only through setGroupItemBean. Because
             * GroupItemBean is Serializable and this field is not transient, serializing an item
             * also writes its group and that group's whole item list.
             */
            private GroupItemBean mGroupItemBean;

            public GroupItemBean getGroupItemBean() {
                return mGroupItemBean;
            }

            public void setGroupItemBean(GroupItemBean mGroupItemBean) {
                this.mGroupItemBean = mGroupItemBean;
            }

            public int getApp_Type() {
                return app_Type;
            }

            public void setApp_Type(int app_Type) {
                this.app_Type = app_Type;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getMcount() {
                return mcount;
            }

            public void setMcount(String mcount) {
                this.mcount = mcount;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName_en() {
                return name_en;
            }

            public void setName_en(String name_en) {
                this.name_en = name_en;
            }

            public String getField() {
                return field;
            }

            public void setField(String field) {
                this.field = field;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIs_sel() {
                return is_sel;
            }

            public void setIs_sel(int is_sel) {
                this.is_sel = is_sel;
            }

            public CondBean getCond() {
                return cond;
            }

            public void setCond(CondBean cond) {
                this.cond = cond;
            }

            /**
             * Condition attached to a choice, holding value_l, comp_mode and value_r as unparsed
             * strings; an item with no condition has cond null.
             */
            public static class CondBean implements Serializable {

                private static final long serialVersionUID = 2023086416983775219L;
                private String value_l;
                private String comp_mode;
                private String value_r;

                public String getValue_l() {
                    return value_l;
                }

                public void setValue_l(String value_l) {
                    this.value_l = value_l;
                }

                public String getValue_r() {
                    return value_r;
                }

                public void setValue_r(String value_r) {
                    this.value_r = value_r;
                }

                public String getComp_mode() {
                    return comp_mode;
                }

                public void setComp_mode(String comp_mode) {
                    this.comp_mode = comp_mode;
                }
            }

        }
    }

    /**
     * Four more groups of the same GroupItemBean type, declared after the nested classes but
     * handled like the groups above.
     */
    private GroupItemBean ratingAgencies;
    private GroupItemBean hotBrands;
    private GroupItemBean hotMerchant;
    private GroupItemBean priceRange;

    public GroupItemBean getHotBrands() {
        return hotBrands;
    }

    public void setHotBrands(GroupItemBean hotBrands) {
        this.hotBrands = hotBrands;
    }

    public GroupItemBean getHotMerchant() {
        return hotMerchant;
    }

    public void setHotMerchant(GroupItemBean hotMerchant) {
        this.hotMerchant = hotMerchant;
    }

    public GroupItemBean getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(GroupItemBean priceRange) {
        this.priceRange = priceRange;
    }

    public GroupItemBean getRatingAgencies() {
        return ratingAgencies;
    }

    public void setRatingAgencies(GroupItemBean ratingAgencies) {
        this.ratingAgencies = ratingAgencies;
    }
}
