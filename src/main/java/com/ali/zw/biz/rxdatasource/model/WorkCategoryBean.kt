/*
 * Models a tree of work categories. Each node holds its own text fields, optional child categories
 * in subEventDirs, and a list of Event items that can be passed between components through a
 * Parcel. Outside code can read events but cannot assign it.
 */
package com.ali.zw.biz.rxdatasource.model

import android.os.Parcel
import android.os.Parcelable

class WorkCategoryBean {
    var id: String? = ""
    var name: String? = ""
    var description: String? = ""
    var image: String? = ""

    /**
     * 该目录下是否有事项
     */
    var itemsVisible = true
    /**
     * Children use this same type, so the tree can nest to any depth; null means no children.
     */
    var subEventDirs: List<WorkCategoryBean>? = null
    var events: List<Event>? = null
        private set

    class Event : Parcelable {
        var eventId: String? = ""
        var eventType: String? = ""
        var name: String? = ""
        var workUrl: String? = ""

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(eventId)
            dest.writeString(eventType)
            dest.writeString(name)
            dest.writeString(workUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
                // Reads the four strings in the order writeToParcel writes them; nulls pass
                // through because every field is nullable.
                override fun createFromParcel(`in`: Parcel): Event {
                    val event = Event()
                    event.eventId = `in`.readString()
                    event.eventType = `in`.readString()
                    event.name = `in`.readString()
                    event.workUrl = `in`.readString()
                    return event
                }

                override fun newArray(size: Int): Array<Event?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
