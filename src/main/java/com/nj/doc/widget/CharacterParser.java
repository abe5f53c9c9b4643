/*
 * Converts a string to pinyin one char at a time through pinyin4j, using a single shared format of
 * lower case with no tone marks. A char with no reading is copied unchanged, so "张A" becomes
 * "zhangA".
 */
package com.nj.doc.widget;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 (小写、不带声调), 其它字符原样保留。
 */
public class CharacterParser {
    /**
     * Created eagerly, so getInstance never returns null. Every caller shares this instance and
     * its format.
     */
    private static final CharacterParser instance = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    /**
     * The format is set once here and never changed afterwards.
     */
    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * chs must not be null, since toCharArray on null throws NullPointerException. An empty string
     * gives "".
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] pinyin = null;
            try {
                // pinyin4j returns null for chars that are not Chinese. For chars with several
                // readings it returns more than one entry.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                pinyin = null;
            }
            // Takes the first reading only. A null result, an empty result or a format exception
            // all keep the original char.
            buffer.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return buffer.toString();
    }
}
