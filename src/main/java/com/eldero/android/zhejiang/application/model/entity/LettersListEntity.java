package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

/**
 * One consultation letter of the letters list: question type, subject and content, the answering department, the apply and submit dates, the end state and the applied content.
 */
public class LettersListEntity implements Serializable {
    private String questiontype;
    private String subject;
    private String content;
    private String answerdept;
    private String capplydate;
    private String submittime;
    private String endstate;
    private String capplycontent;

    public String getQuestiontype() {
        return questiontype;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getAnswerdept() {
        return answerdept;
    }

    public String getCapplydate() {
        return capplydate;
    }

    public String getSubmittime() {
        return submittime;
    }

    public String getEndstate() {
        return endstate;
    }

    public String getCapplycontent() {
        return capplycontent;
    }
}
