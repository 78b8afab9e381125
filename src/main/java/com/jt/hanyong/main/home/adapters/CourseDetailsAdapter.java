/*
 * Supplies three fixed pages for a column's detail pager: introduction, course list and comments,
 * each built from the ColumnBean given to the constructor. The course-list page forwards chapter
 * clicks and its loaded course list to the two listeners passed in, which lets the hosting screen
 * react to both.
 */
package com.jt.hanyong.main.home.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jt.hanyong.http.responsebean.ColumnBean;
import com.jt.hanyong.http.responsebean.ColumnCourceBean;
import com.jt.hanyong.main.home.fragments.ColumnCommentFragment;
import com.jt.hanyong.main.home.fragments.ColumnCurriculumFragment;
import com.jt.hanyong.main.home.fragments.ColumnIntroductionFragment;

import java.util.List;

public class CourseDetailsAdapter extends FragmentPagerAdapter {
    private ColumnBean columnBean;
    private ChapterClickListener chapterClickListener;
    private CourseListListener courseListListener;

    /**
     * Leaves the column and both listeners null; getItem reads columnBean's id for pages 1 and 2,
     * so those pages need the four-argument constructor.
     */
    public CourseDetailsAdapter(FragmentManager fm) {
        super(fm);

    }

    public CourseDetailsAdapter(FragmentManager fm, ColumnBean columnBean, ChapterClickListener chapterClickListener,CourseListListener courseListListener) {
        super(fm);
        this.columnBean = columnBean;
        this.chapterClickListener = chapterClickListener;
        this.courseListListener = courseListListener;
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page's fragment is not already held by the
     * FragmentManager, so each call builds a new instance.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new ColumnIntroductionFragment(columnBean);
        } else if (position == 1) {
            return new ColumnCurriculumFragment("" + columnBean.getId(), new ColumnCurriculumFragment.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    chapterClickListener.onClick(position);
                }
            }, new ColumnCurriculumFragment.OnCoursesLoadedListener() {
                @Override
                public void onLoaded(List<ColumnCourceBean.ResultBean> maps) {
                    courseListListener.onCourseListLoaded(maps);
                }
            });
        }else if (position == 2){
            return new ColumnCommentFragment(""+columnBean.getId());
        }
        // Not reached while getCount returns 3, because pages run from 0 to 2.
        return null;
    }


    @Override
    public int getCount() {
        return 3;
    }

    public interface ChapterClickListener {
        void onClick(int position);
    }

    public interface CourseListListener {
        void onCourseListLoaded(List<ColumnCourceBean.ResultBean> maps);
    }
}
