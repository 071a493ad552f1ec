/*
 * Carries the data of one song: id, title, artist, audio file name, RefID, level and release year.
 * The constructors each fill a different subset and leave the rest at 0 or null, and each setter
 * and getter reads or writes a single field directly.
 */
package com.alvotra.niels.startthemusic;

public class Song {

    //private variables
    private int _id;
    private int _RefID;
    private int _LevelID;
    /**
     * Release year as a whole year, for example 1985.
     */
    private int _ReleaseYear;
    private String _title;
    private String _artist;
    private String _filename;

    // Empty constructor
    public Song(){

    }

    /**
     * Sets only the id; title, artist and filename stay null and the other ints stay 0.
     */
    public Song(int id){
        this._id = id;
    }

    public Song(int id, String title, String artist, String filename, int RefID, int LevelID, int ReleaseYear){
        this._id = id;
        this._title = title;
        this._artist = artist;
        this._filename = filename;
        this._RefID = RefID;
        this._LevelID = LevelID;
        this._ReleaseYear = ReleaseYear;
    }

    // constructor
    public Song(String title, String artist,String filename){

        // Fills the text fields only; id, RefID, level and release year stay 0.
        this._title = title;
        this._artist = artist;
        this._filename = filename;
    }

    public Song(String title, String artist){

        // Like the three-string constructor but without a filename, which stays null.
        this._title = title;
        this._artist = artist;
    }

    // setting id
    public void setId(int id){
        this._id = id;
    }

    // setting title
    public void setTitle(String title){
        this._title = title;
    }

    // setting artist
    public void setArtist(String artist){
        this._artist = artist;
    }

    // setting filename
    public void setFilename(String filename){
        this._filename = filename;
    }

    // setting RefID
    public void setRefID(int RefID){
        this._RefID = RefID;
    }

    // setting LevelID
    public void setLevelID(int LevelID){
        this._LevelID = LevelID;
    }

    // setting release year
    public void setReleaseYear(int ReleaseYear){
        this._ReleaseYear = ReleaseYear;
    }

    // getting ID
    public int getId(){
        return this._id;
    }

    // getting title
    public String getTitle(){
        return this._title;
    }

    // getting artist
    public String getArtist(){
        return this._artist;
    }

    // getting filename
    public String getFilename(Integer Level){
        // Returns the file name stored by a constructor or setFilename.
        return this._filename;
    }

    // getting RefID
    public int get_RefID(){
        return this._RefID;
    }

    // getting LevelID
    public int get_LevelID(){
        return this._LevelID;
    }

    // getting release year
    public int get_ReleaseYear(){
        return this._ReleaseYear;
    }


}
