/*
 * Holds a dictionary lookup result as read by Gson and turns it into ChineseSearch1Bean sections
 * of ChineseSearch2Bean rows for display. getChineseSearch is the only logic: it builds a title
 * section from the first image and the encyclopedia meaning, a basic section from the meaning list
 * plus the whole-word lists, and a detailed section from the first detailed definition. The nested
 * static classes mirror the nested JSON objects, and their fields stay null when a key is missing,
 * so each read in getChineseSearch is null-guarded at the level it uses.
 */
package com.alsafen.print.bean;

import com.google.gson.annotations.SerializedName;
import com.solnevo.printedit.bean.ChineseSearch1Bean;
import com.solnevo.printedit.bean.ChineseSearch2Bean;

import java.util.ArrayList;

public class SearchBean {

    private ArrayList<String> antonym;
    private BaikeInfoBean baike_info;
    private ArrayList<DetailDefinitionBean> detail_definition;
    private ArrayList<ImgsBean> imgs;
    private ArrayList<String> liju;
    private ArrayList<MeanListBean> mean_list;
    private ArrayList<String> source;
    private ArrayList<String> story;
    private ArrayList<String> synonym;

    /**
     * Always returns the title section first and the basic section second, even when both row
     * lists are empty; a third, detailed section is added only when detail_definition has a
     * non-null first entry.
     */
    public ArrayList<ChineseSearch1Bean> getChineseSearch() {
        ArrayList<ChineseSearch1Bean> mChineseSearch1Beans = new ArrayList<>();
        ArrayList<ChineseSearch2Bean> list1 = new ArrayList<>();
        // Only the first image is used, and its whole path list is passed on as the row content.
        if (imgs != null && imgs.size() > 0 && imgs.get(0) != null) {
            list1.add(new ChineseSearch2Bean("img", "", imgs.get(0).getPath()));
        }
        if (baike_info != null) {
            // Here the text goes in the second argument and an empty list in the third, the
            // opposite of the image row above.
            list1.add(new ChineseSearch2Bean("String", baike_info.getBaike_mean(), new ArrayList<>()));
        }
        mChineseSearch1Beans.add(new ChineseSearch1Bean("", "title", list1));
        ArrayList<ChineseSearch2Bean> list2 = new ArrayList<>();
        if (mean_list != null) {
            // Each meaning adds up to four rows in a fixed order (pinyin, pindu, definition,
            // related_term), skipping any list that is null, so two meanings give up to eight rows
            // interleaved by meaning.
            for (int i = 0; i < mean_list.size(); i++) {
                if (mean_list.get(i).getPinyin() != null) {
                    list2.add(new ChineseSearch2Bean("pinyin", "拼音", mean_list.get(i).getPinyin()));
                }
                if (mean_list.get(i).getPindu() != null) {
                    list2.add(new ChineseSearch2Bean("pindu", "拼读", mean_list.get(i).getPindu()));
                }
                if (mean_list.get(i).getDefinition() != null) {
                    list2.add(new ChineseSearch2Bean("definition", "释义", mean_list.get(i).getDefinition()));
                }
                if (mean_list.get(i).getRelated_term() != null) {
                    list2.add(new ChineseSearch2Bean("related_term", "词组", mean_list.get(i).getRelated_term()));
                }
            }

        }
        // These whole-word lists are added once each, after all meaning rows, not once per
        // meaning.
        if (source != null) {
            list2.add(new ChineseSearch2Bean("source", "出处", source));
        }
        if (antonym != null) {
            list2.add(new ChineseSearch2Bean("antonym", "返义词", antonym));
        }
        if (synonym != null) {
            list2.add(new ChineseSearch2Bean("synonym", "同义词", synonym));
        }
        if (liju != null) {
            list2.add(new ChineseSearch2Bean("liju", "例句", liju));
        }
        if (story != null) {
            list2.add(new ChineseSearch2Bean("story", "典故", story));
        }
        mChineseSearch1Beans.add(new ChineseSearch1Bean("基本释义", "String", list2));
        // Later entries of detail_definition are ignored; only the first one's definitions become
        // rows.
        if (detail_definition != null && detail_definition.size() > 0 && detail_definition.get(0) != null) {
            ArrayList<DetailDefinitionBean.DefinitionsBean> definitions = detail_definition.get(0).getDefinitions();
            ArrayList<ChineseSearch2Bean> list3 = new ArrayList<>();
            for (int i = 0; i < definitions.size(); i++) {
                // Collects one part-of-speech group: for each sense, the first definition string
                // prefixed with its index, then that sense's sources and examples. For two senses
                // with definitions ["a"] and ["b"] and examples ["e"] and ["f"], this gives
                // ["0.a", "e", "1.b", "f"]. A sense without a definition still uses up its index,
                // so numbers can skip.
                ArrayList<String> objects = new ArrayList();
                for (int j = 0; j < definitions.get(i).getList().size(); j++) {
                    if (definitions.get(i).getList().get(j).getDefinition() != null) {
                        objects.add(j + "." + definitions.get(i).getList().get(j).getDefinition().get(0));
                    }
                    if (definitions.get(i).getList().get(j).getSource() != null) {
                        objects.addAll(definitions.get(i).getList().get(j).getSource());
                    }
                    if (definitions.get(i).getList().get(j).getExamples() != null) {
                        objects.addAll(definitions.get(i).getList().get(j).getExamples());
                    }
                }
                // A group without a part of speech gets an empty key rather than null.
                String key = "";
                if (definitions.get(i).getWordpos() != null) {
                    key = definitions.get(i).getWordpos();
                }
                list3.add(new ChineseSearch2Bean("definitions", key, objects));
            }
            mChineseSearch1Beans.add(new ChineseSearch1Bean("详细释义", "String", list3));
        }

        return mChineseSearch1Beans;
    }

    /**
     * One image entry whose path list is read from the key "200_200" or one of the alternate size
     * keys; if several are present, Gson keeps the last one it reads.
     */
    public static class ImgsBean {
        @SerializedName(alternate = {"200_B1", "120_120", "200_B0"}, value = "200_200")
        private ArrayList<String> path;

        public ArrayList<String> getPath() {
            return path;
        }

        public void setPath(ArrayList<String> path) {
            this.path = path;
        }
    }

    /**
     * Only baike_mean is read by getChineseSearch; baike_url is carried but not shown.
     */
    public static class BaikeInfoBean {

        private String baike_mean;
        private String baike_url;

        public String getBaike_mean() {
            return baike_mean;
        }

        public void setBaike_mean(String baike_mean) {
            this.baike_mean = baike_mean;
        }

        public String getBaike_url() {
            return baike_url;
        }

        public void setBaike_url(String baike_url) {
            this.baike_url = baike_url;
        }
    }

    /**
     * One meaning of the word; any of its four lists may be null and is then left out of the rows.
     */
    public static class MeanListBean {

        private ArrayList<String> definition;
        private ArrayList<String> pindu;
        private ArrayList<String> pinyin;
        private ArrayList<String> related_term;

        public ArrayList<String> getPindu() {
            return pindu;
        }

        public void setPindu(ArrayList<String> pindu) {
            this.pindu = pindu;
        }

        public ArrayList<String> getPinyin() {
            return pinyin;
        }

        public void setPinyin(ArrayList<String> pinyin) {
            this.pinyin = pinyin;
        }

        public ArrayList<String> getDefinition() {
            return definition;
        }

        public void setDefinition(ArrayList<String> definition) {
            this.definition = definition;
        }

        public ArrayList<String> getRelated_term() {
            return related_term;
        }

        public void setRelated_term(ArrayList<String> related_term) {
            this.related_term = related_term;
        }
    }

    /**
     * getChineseSearch reads only definitions from this class; pinyin is not used there.
     */
    public static class DetailDefinitionBean {
        private ArrayList<String> pinyin;
        private ArrayList<DefinitionsBean> definitions;

        public ArrayList<String> getPinyin() {
            return pinyin;
        }

        public void setPinyin(ArrayList<String> pinyin) {
            this.pinyin = pinyin;
        }

        public ArrayList<DefinitionsBean> getDefinitions() {
            return definitions;
        }

        public void setDefinitions(ArrayList<DefinitionsBean> definitions) {
            this.definitions = definitions;
        }

        /**
         * One part-of-speech group; wordpos becomes the row key and list holds its senses.
         */
        public static class DefinitionsBean {
            private String wordpos;
            private ArrayList<ListBean> list;

            public String getWordpos() {
                return wordpos;
            }

            public void setWordpos(String wordpos) {
                this.wordpos = wordpos;
            }

            public ArrayList<ListBean> getList() {
                return list;
            }

            public void setList(ArrayList<ListBean> list) {
                this.list = list;
            }

            /**
             * One sense; getChineseSearch uses only the first string of definition but every
             * source and example string.
             */
            public static class ListBean {
                private ArrayList<String> definition;
                private ArrayList<String> source;
                private ArrayList<String> examples;

                public ArrayList<String> getExamples() {
                    return examples;
                }

                public void setExamples(ArrayList<String> examples) {
                    this.examples = examples;
                }

                public ArrayList<String> getDefinition() {
                    return definition;
                }

                public void setDefinition(ArrayList<String> definition) {
                    this.definition = definition;
                }

                public ArrayList<String> getSource() {
                    return source;
                }

                public void setSource(ArrayList<String> source) {
                    this.source = source;
                }
            }
        }
    }
}
