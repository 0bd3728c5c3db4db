package com.dev.abcdapps.nearbymosque.clasess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parallel lists: position i of getLanguageName() is the language whose code for the place search
 * is position i of getLanguageCodeAsName(). English comes first, the position chosen until the user
 * picks another.
 */
public class LanguageNames {

    private static final String[] NAMES = {"English", "Arabic", "Bengali", "Chinese", "Dutch",
            "French", "German", "Hindi", "Indonesian", "Italian", "Japanese", "Korean", "Malay",
            "Persian", "Portuguese", "Russian", "Spanish", "Swahili", "Tamil", "Thai", "Turkish",
            "Urdu", "Uzbek"};
    private static final String[] CODES = {"en", "ar", "bn", "zh-CN", "nl",
            "fr", "de", "hi", "id", "it", "ja", "ko", "ms",
            "fa", "pt", "ru", "es", "sw", "ta", "th", "tr",
            "ur", "uz"};

    public List<String> getLanguageName() {
        return new ArrayList<String>(Arrays.asList(NAMES));
    }

    public List<String> getLanguageCodeAsName() {
        return new ArrayList<String>(Arrays.asList(CODES));
    }

}
