/*
 * Holds one score record for a user and a song, with its level and a lyrics flag, filled through
 * constructors or setters and read back through the getters.
 */
package com.alvotra.niels.startthemusic;

public class PlayerScore {

    //private variables
    private int _id;
    /**
     * User number; the activities shown here always query with user 1.
     */
    private int _UserID;
    private int _SongID;
    private int _LevelID;
    /**
     * Kept as an int flag; SongSelectActivity treats 1 as lyrics also finished.
     */
    private int _LyricsYesNo;

    // Empty constructor
    public PlayerScore(){

    }
    // constructor
    public PlayerScore(int id, int UserId, int SongID, int LevelID, int LyricsYesNo){
        this._id = id;
        this._UserID = UserId;
        this._SongID = SongID;
        this._LevelID = LevelID;
        this._LyricsYesNo = LyricsYesNo;
    }

    // constructor
    public PlayerScore(int UserId, int SongID){

        this._UserID = UserId;
        this._SongID = SongID;

    }

    // setting id
    public void setId(int id){
        this._id = id;
    }

    // setting UserID
    public void setUserID(int UserID){
        this._UserID = UserID;
    }

    // setting SongID
    public void setSongID(int SongID){
        this._SongID = SongID;
    }

    // setting LevelID
    public void setLevelID(int LevelID){
        this._LevelID = LevelID;
    }

    // setting LyricsYesNo
    public void setLyricsYesNo(int LyricsYesNo){
        this._LyricsYesNo = LyricsYesNo;
    }

    // getting ID
    public int getId(){
        return this._id;
    }

    // getting UserID
    public int getUserId() {return this._UserID;}

    // getting SongID
    public int getSongId() {return this._SongID;}

    // getting LevelID
    public int get_LevelID() { return this._LevelID;}

    // getting LyricsYesNo
    public int get_LyricsyesNo() { return this._LyricsYesNo;}
}
