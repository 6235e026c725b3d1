package com.norderio.utils;

import com.norderio.bean.json.SearchResultBaseBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders wines by their Chinese name in pinyin order (the Chinese collator), blank names last.
 */
public class PinyinComparator implements Comparator<SearchResultBaseBean> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(SearchResultBaseBean a, SearchResultBaseBean b) {
        String nameA = a.getWine_name() == null ? "" : a.getWine_name();
        String nameB = b.getWine_name() == null ? "" : b.getWine_name();
        if (nameA.isEmpty() != nameB.isEmpty()) {
            return nameA.isEmpty() ? 1 : -1;
        }
        return collator.compare(nameA, nameB);
    }
}
