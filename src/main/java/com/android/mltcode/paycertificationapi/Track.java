/*
 * Mutable data holder for one track: descriptive text, size and duration, a list position, a
 * selection flag, and local and download values kept as ints. Identity rests on id alone, because
 * equals and hashCode read only id. compareTo orders by title instead, so two tracks with the same
 * title compare as 0 yet are unequal when their ids differ. Each constructor fills a different
 * subset of fields. Anything not passed keeps its Java default, so strings are null and numbers
 * and flags are zero or false.
 */
package com.android.mltcode.paycertificationapi;

public class Track implements Comparable<Track>{
    public long id;
    public String artist;
    public String title;
    public String album;
    public int duration;
    public long size;
    public int position = 0;
    public boolean selected;
    public String auth;
    public String uri;
    public String url;
    public String coverUrl;
    public int local;
    public int download;

    /**
     * Leaves auth, uri, position, selected and download at their defaults.
     */
    public Track(long id, String title, String album, int duration, long size, String artist, String url,String coverUrl,int local) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.duration = duration;
        this.size = size;
        this.artist = artist;
        this.url = url;
        this.coverUrl = coverUrl;
        this.local = local;
    }

    /**
     * Leaves album, duration and size at their defaults as well as the fields the fuller
     * constructor omits.
     */
    public Track(long id,String title,String artist,String url,String coverUrl,int local){
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.url = url;
        this.coverUrl = coverUrl;
        this.local = local;
    }

    /**
     * Only id is set. This is enough for equals and hashCode, since both read only id.
     */
    public Track(long id){
        this.id = id;
    }

    public Track(){}

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setLocal(int local){
        this.local = local;
    }

    public int getDuration() {
        return duration;
    }

    public void setUri(String uri){
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Changing id changes both equals and hashCode, so a track already in a hash-based collection
     * is afterwards looked up under a different hash.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getAuth(){
        return auth;
    }

    public void setCoverUrl(String coverUrl){
        this.coverUrl = coverUrl;
    }

    public int getLocal(){
        return local;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getCoverUrl(){
        return coverUrl;
    }

    public void setSize(long size){
        this.size = size;
    }

    public long getSize(){
        return size;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int compareTo(Track s) {
        // Orders by title. A null title sorts before any non-null title; two null titles are equal.
        if (title != null && s.title != null) {
            return title.compareTo(s.title);
        } else {
            return title == null ? (s.title == null ? 0 : -1) : 1;
        }
    }

    public boolean isSelected() {
        return selected;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain Track, even with
        // the same id.
        if (o == null || getClass() != o.getClass()) return false;
        Track track = (Track) o;
        return id == track.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves. E.g. id 4294967297
        // (2^32 + 1) gives 0x100000000 after the XOR, which truncates to 0.
        return (int) (id ^ (id >>> 32));
    }

    public String getUrl() {
        return url;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public long getId() {
        return id;
    }

    public String getUri(){
        return uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDownload(int download){
        this.download = download;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDownload(){
        return download;
    }
}
