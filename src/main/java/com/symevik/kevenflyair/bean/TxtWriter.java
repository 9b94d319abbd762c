/*
 * Stores one text-writing request and its result as a Bmob record, holding the keywords given, the
 * result text and an int length.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

public class TxtWriter extends BmobObject {

    public String keyWords;

    public String resultTxt;

    public int txtLength;

    public String getKeyWords() {
        return keyWords;
    }

    public String getResultTxt() {
        return resultTxt;
    }

    public int getTxtLength() {
        return txtLength;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setResultTxt(String resultTxt) {
        this.resultTxt = resultTxt;
    }

    public void setTxtLength(int txtLength) {
        this.txtLength = txtLength;
    }
}
