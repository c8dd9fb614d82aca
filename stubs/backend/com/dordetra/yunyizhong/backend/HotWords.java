// Part of the stand-in of the app's server (stubs/backend): the hot search words.
package com.dordetra.yunyizhong.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The words the search screen offers, from the seed's hot_search_words. */
final class HotWords {

    private final List<String> words;

    HotWords(Seed seed) {
        words = seed.hot_search_words == null ? new ArrayList<>() : seed.hot_search_words;
    }

    /** hotsearchword/get_hot_search_word: every hot word in one comma-joined string. */
    Object hotWords(ApiRequest r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hot_search_word", String.join(",", words));
        return data;
    }
}
