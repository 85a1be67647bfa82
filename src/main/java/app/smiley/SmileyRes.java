/*
 * Holds the smiley thumbnail drawables and their text tokens, and at class load builds
 * textToResIdMap, which pairs each token with its drawable purely by array index. The static block
 * also assembles two shorter runs of the same pairs, each ending in a delete entry, plus a list of
 * custom emoji names, all as local arrays. Lookups on the map for a token that is not in
 * smileyTexts return null.
 */
package app.smiley;

import androidx.collection.ArrayMap;

import com.syvitia.app.framework.wl.R;

import java.util.Map;

/**
 * Smiley相关资源描述类，自建emoji等资源
 * 
 */
public class SmileyRes {
    /**
     * Fifty-six drawable ids in display order; index i is the thumbnail for smileyTexts[i], so
     * reordering either array silently remaps tokens. The trailing comma adds no element.
     */
    public static int thumbResIds[] = new int[]{
                                                R.drawable.smiley_thumb01, R.drawable.smiley_thumb02, R.drawable.smiley_thumb03
                                                , R.drawable.smiley_thumb04, R.drawable.smiley_thumb05, R.drawable.smiley_thumb06
                                                , R.drawable.smiley_thumb07, R.drawable.smiley_thumb08, R.drawable.smiley_thumb09
                                                , R.drawable.smiley_thumb10, R.drawable.smiley_thumb11, R.drawable.smiley_thumb12
                                                , R.drawable.smiley_thumb13, R.drawable.smiley_thumb14, R.drawable.smiley_thumb15
                                                , R.drawable.smiley_thumb16, R.drawable.smiley_thumb17, R.drawable.smiley_thumb18
                                                , R.drawable.smiley_thumb19, R.drawable.smiley_thumb20, R.drawable.smiley_thumb21
                                                , R.drawable.smiley_thumb22, R.drawable.smiley_thumb23, R.drawable.smiley_thumb24
                                                , R.drawable.smiley_thumb25, R.drawable.smiley_thumb26, R.drawable.smiley_thumb27
                                                , R.drawable.smiley_thumb28, R.drawable.smiley_thumb29, R.drawable.smiley_thumb30
                                                , R.drawable.smiley_thumb31, R.drawable.smiley_thumb32, R.drawable.smiley_thumb33
                                                , R.drawable.smiley_thumb34, R.drawable.smiley_thumb35, R.drawable.smiley_thumb36
                                                , R.drawable.smiley_thumb37, R.drawable.smiley_thumb38, R.drawable.smiley_thumb39
                                                , R.drawable.smiley_thumb40, R.drawable.smiley_thumb41, R.drawable.smiley_thumb42
                                                , R.drawable.smiley_thumb43, R.drawable.smiley_thumb44, R.drawable.smiley_thumb45
                                                , R.drawable.smiley_thumb46, R.drawable.smiley_thumb47, R.drawable.smiley_thumb48
                                                , R.drawable.smiley_thumb49, R.drawable.smiley_thumb50, R.drawable.smiley_thumb51
                                                , R.drawable.smiley_thumb52, R.drawable.smiley_thumb53, R.drawable.smiley_thumb54
                                                , R.drawable.smiley_thumb55, R.drawable.smiley_thumb56,};

    /**
     * Fifty-six distinct tokens in the form "(name/)", one per entry of thumbResIds; because they
     * are distinct, no map entry overwrites another.
     */
    public static String smileyTexts[] = new String[]{"(smile/)", "(blush/)", "(flirt/)", "(silly/)", "(grin/)", "(excited/)"
                                                      , "(clap/)", "(pout/)", "(giggle/)", "(snicker/)", "(cool/)", "(wow/)"
                                                      , "(confused/)", "(dizzy/)", "(panic/)", "(awk/)", "(drool/)", "(sweat/)"
                                                      , "(rage/)", "(yell/)", "(tantrum/)", "(cry/)", "(tear/)", "(cute/)"
                                                      , "(beg/)", "(angry/)", "(shh/)", "(sick/)", "(whine/)", "(sleep/)"
                                                      , "(wave/)", "(frown/)", "(pet/)", "(party/)", "(sigh/)", "(good/)"
                                                      , "(bad/)", "(shake/)", "(come/)", "(peace/)", "(ok/)", "(no/)", "(hug/)"
                                                      , "(jump/)", "(salute/)", "(kiss/)", "(cheers/)", "(poo/)", "(heart/)"
                                                      , "(heartbreak/)", "(cake/)", "(rose/)", "(cat/)", "(doubt/)", "(angel/)"
                                                      , "(devil/)",};

    /** 表情文本-资源Id Map */
    public static Map<String, Integer> textToResIdMap = new ArrayMap<String, Integer>();

    static {
        // This loop runs over smileyTexts.length but indexes thumbResIds, so the two arrays must
        // stay the same length; if thumbResIds were shorter, the static initializer would throw
        // and the class would fail to load. For example, index 0 maps "(smile/)" to
        // smiley_thumb01, and index 23 maps "(cute/)" to smiley_thumb24.
        for (int i = 0; i < smileyTexts.length; i++) {
            SmileyRes.textToResIdMap.put(smileyTexts[i], SmileyRes.thumbResIds[i]);
        }

        // Twenty-four ids, smiley_thumb24 through smiley_thumb46 followed by del_btn_nor, parallel
        // by index to thumbTexts24_48.
        int thumbResIds24_48[] = new int[]{
                                           R.drawable.smiley_thumb24, R.drawable.smiley_thumb25, R.drawable.smiley_thumb26
                                           , R.drawable.smiley_thumb27, R.drawable.smiley_thumb28, R.drawable.smiley_thumb29
                                           , R.drawable.smiley_thumb30, R.drawable.smiley_thumb31, R.drawable.smiley_thumb32
                                           , R.drawable.smiley_thumb33, R.drawable.smiley_thumb34, R.drawable.smiley_thumb35
                                           , R.drawable.smiley_thumb36, R.drawable.smiley_thumb37, R.drawable.smiley_thumb38
                                           , R.drawable.smiley_thumb39, R.drawable.smiley_thumb40, R.drawable.smiley_thumb41
                                           , R.drawable.smiley_thumb42, R.drawable.smiley_thumb43, R.drawable.smiley_thumb44
                                           , R.drawable.smiley_thumb45, R.drawable.smiley_thumb46, R.drawable.del_btn_nor};

        // Twenty-four texts matching thumbResIds24_48 position by position; "(cute/)" pairs with
        // smiley_thumb24, the same pairing textToResIdMap holds. The final "(delete2)" pairs with
        // del_btn_nor and is not a key in textToResIdMap.
        String thumbTexts24_48[] = new String[]{"(cute/)", "(beg/)", "(angry/)", "(shh/)", "(sick/)", "(whine/)", "(sleep/)"
                                                , "(wave/)", "(frown/)", "(pet/)", "(party/)", "(sigh/)", "(good/)", "(bad/)"
                                                , "(shake/)", "(come/)", "(peace/)", "(ok/)", "(no/)", "(hug/)", "(jump/)"
                                                , "(salute/)", "(kiss/)", "(delete2)"};

        // Eleven ids, smiley_thumb47 through smiley_thumb56 followed by del_btn_nor, parallel by
        // index to thumbTexts47_57.
        int thumbResIdsEx[] = new int[]{
                                        R.drawable.smiley_thumb47, R.drawable.smiley_thumb48, R.drawable.smiley_thumb49
                                        , R.drawable.smiley_thumb50, R.drawable.smiley_thumb51, R.drawable.smiley_thumb52
                                        , R.drawable.smiley_thumb53, R.drawable.smiley_thumb54, R.drawable.smiley_thumb55
                                        , R.drawable.smiley_thumb56, R.drawable.del_btn_nor};

        // Eleven texts matching thumbResIdsEx. "(cheers/)" pairs with smiley_thumb47, as it does
        // at index 46 of the main arrays. "(delete3)" pairs with del_btn_nor and is not a key in
        // textToResIdMap.
        String thumbTexts47_57[] = new String[]{"(cheers/)", "(poo/)", "(heart/)", "(heartbreak/)", "(cake/)", "(rose/)"
                                                , "(cat/)", "(doubt/)", "(angel/)", "(devil/)", "(delete3)"};

        // Sixteen names, custom_emoji_1 through custom_emoji_16, written as plain identifiers
        // without the parenthesis-and-slash form the smiley tokens use.
        String customEmojiTexts[] = new String[]{
                                                 "custom_emoji_1", "custom_emoji_2", "custom_emoji_3", "custom_emoji_4",
                                                 "custom_emoji_5", "custom_emoji_6", "custom_emoji_7", "custom_emoji_8",
                                                 "custom_emoji_9", "custom_emoji_10", "custom_emoji_11",
                                                 "custom_emoji_12", "custom_emoji_13", "custom_emoji_14",
                                                 "custom_emoji_15", "custom_emoji_16",
        };
    }
}
