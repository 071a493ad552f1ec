/*
 * Plain data holder for a lyrics question: either the line with its song link and right answer, or
 * four answer options with a correct flag for each. Which fields are filled depends on the
 * constructor used.
 */
package com.alvotra.niels.startthemusic;

public class Lyrics {
    /**
     * Integer fields left unset by a constructor stay 0, and String fields stay null.
     */
    private int _id, _songid, _correctanswer, _lyricsyesno, _answercorrect1, _answercorrect2, _answercorrect3, _answercorrect4;
    private String _firstline, _answer1, _answer2,_answer3,_answer4;

    /**
     * Empty object; its question fields can be set afterwards through the setters.
     */
    public Lyrics() {}


    /**
     * Fills only the question fields, so the answer options stay null and their flags stay 0.
     */
    public Lyrics(int id,int songid, String firstline, int correctanswer) {
        _id = id;
        _songid = songid;
        _firstline = firstline;
        _correctanswer = correctanswer;
    }

    /**
     * Fills only the options and their flags, and no setter exists for them, so this is the only
     * way to set them.
     */
    public Lyrics(String answer1, String answer2, String answer3, String answer4,int answer_correct1,int answer_correct2,int answer_correct3,int answer_correct4) {
        _answer1 = answer1;
        _answer2 = answer2;
        _answer3 = answer3;
        _answer4 = answer4;
        _answercorrect1 = answer_correct1;
        _answercorrect2 = answer_correct2;
        _answercorrect3 = answer_correct3;
        _answercorrect4 = answer_correct4;
    }

    public void setId(int id) {
        _id = id;
    }

    public void setSongID(int songid) {
        _songid = songid;
    }

    public void setFirstLine(String firstline) {
        _firstline = firstline;
    }

    public void setCorrectAnswer(int correctanswer) {
        _correctanswer = correctanswer;
    }

    /**
     * This field is not set by either filled constructor, only by this setter.
     */
    public void setLyricsYesNo(int lyricsyesno) {
        _lyricsyesno = lyricsyesno;
    }

    public int getId() {
        return _id;
    }

    public int getSongID() {
        return _songid;
    }

    public String getFirstLine() { return _firstline;}

    public int getCorrectAnswer() {
        return _correctanswer;
    }

    public int getLyricsYesNo() {return _lyricsyesno; }

    public String getAnswer1(){ return _answer1; }

    public String getAnswer2(){ return _answer2; }

    public String getAnswer3(){ return _answer3; }

    public String getAnswer4(){ return _answer4; }

    public int getAnswerCorrect1(){ return _answercorrect1; }

    public int getAnswerCorrect2(){ return _answercorrect2; }

    public int getAnswerCorrect3(){ return _answercorrect3; }

    public int getAnswerCorrect4(){ return _answercorrect4; }

}
