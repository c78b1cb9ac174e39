/*
 * Binds Lesson objects to TextView rows inflated from item_lesson. Every row gets MainActivity as
 * its click listener, and the position written into the tag tells it which lesson was tapped.
 */
package app.lessons.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hg.app.core.Lesson
import said.benomar.hg.MainActivity
import said.benomar.hg.R

/**
 * One row per lesson showing its title. The row's tag is its position and the activity handles
 * its clicks.
 */
class LessonAdapter(val lessons: List<Lesson>, val activity: MainActivity) :
    RecyclerView.Adapter<LessonAdapter.Holder>() {
    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_lesson, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = lessons[position].title
        /**
         * Rows are recycled, so the tag is rewritten on every bind. In LessonsTest, a tap on row 1
         * yields noteIndex 1.
         */
        holder.title.tag = position
        holder.title.setOnClickListener(activity)
    }

    override fun getItemCount() = lessons.size
}
