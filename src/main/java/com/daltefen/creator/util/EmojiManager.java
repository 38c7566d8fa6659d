/*
 * Builds the emoji table for a chat input panel in one lazily created shared instance. init takes
 * entries from MoorUtils.getEmojiFile, keeps those that match a drawable in this package, and cuts
 * them into pages. Each page is padded to a fixed size and ends with a delete key.
 */
package com.daltefen.creator.util;

import android.content.Context;

import com.moor.imkf.model.entity.ChatEmoji;
import com.moor.imkf.utils.MoorUtils;
import com.daltefen.creator.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmojiManager {
    private static EmojiManager instance = null;
    /**
     * Emojis per page before the delete key, so every page in emojiPages holds pageSize + 1
     * entries.
     */
    private int pageSize = 20;
    private HashMap<String, String> emojiNameMap = new HashMap<String, String>();

    public List<ChatEmoji> emojiList = new ArrayList<ChatEmoji>();// 数据源
    public List<List<ChatEmoji>> emojiPages = new ArrayList<List<ChatEmoji>>();// 一共多少页。

    private EmojiManager() {

    }

    public static EmojiManager getInstance() {
        // Creation is lazy only; init must be called before emojiList or emojiPages hold anything.
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    public void init(Context context) {
        List<String> emojiFiles = MoorUtils.getEmojiFile(context);
        parseEmojiFiles(emojiFiles, context);
    }

    private void parseEmojiFiles(List<String> emojiFiles, Context context) {

        if (emojiFiles == null) {
            return;
        }
        try {

            for (String faceFile : emojiFiles) {
                // Each entry reads as file.ext,character: the text before the last dot names the
                // drawable, and the second field is the text the emoji stands for.
                String[] faceNames = faceFile.split(",");
                String withOutExt = faceNames[0].substring(0,
                        faceNames[0].lastIndexOf("."));
                emojiNameMap.put(faceNames[1], withOutExt);
                int resId = context.getResources().getIdentifier(withOutExt,
                        "drawable", context.getPackageName());
                // Entries with no matching drawable are left out of emojiList but still stay in
                // emojiNameMap.
                if (resId != 0) {
                    ChatEmoji emojEentry = new ChatEmoji();
                    emojEentry.setId(resId);
                    emojEentry.setCharacter(faceNames[1]);
                    emojEentry.setFaceName(withOutExt);
                    // 把fileName转化成对应的Id从drawable里面获取。
                    emojiList.add(emojEentry);
                }
            }

            // Rounds up so a partial last page exists: 45 emojis make 3 pages holding 20, 20 and
            // 5.
            int pageCount = (int) Math.ceil(emojiList.size() / (double) pageSize);
            for (int i = 0; i < pageCount; i++) {
                emojiPages.add(getPage(i));
            }

        } catch (Exception e) {
            // An entry without a dot or a comma throws, which skips the remaining entries and all
            // paging.
            e.printStackTrace();
        }

    }

    // 获取分页数据
    private List<ChatEmoji> getPage(int page) {
        int startIndex = page * pageSize;
        int endIndex = startIndex + pageSize;
        if (endIndex > emojiList.size()) {
            endIndex = emojiList.size();
        }
        List<ChatEmoji> list = new ArrayList<ChatEmoji>();
        list.addAll(emojiList.subList(startIndex, endIndex));

        // A short last page is padded with empty entries up to pageSize, then the delete icon
        // follows, so 5 emojis become 5, then 15 blanks, then delete.
        if (list.size() < pageSize) {
            for (int i = list.size(); i < pageSize; i++) {
                list.add(new ChatEmoji());
            }
        }

        if (list.size() == pageSize) {
            ChatEmoji entry = new ChatEmoji();
            entry.setId(R.drawable.kf_face_del_icon);
            list.add(entry);
        }

        return list;
    }

}
