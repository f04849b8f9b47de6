// Stand-in for the Mapbar engine's date and time value (closed SDK): a track's start or end.
package com.ellaza.mapdal;

public class DateTime {
    public short year;
    public short month;
    public short day;
    public short hour;
    public short minute;
    public short second;

    public DateTime(short year, short month, short day, short hour, short minute, short second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
}
