/*
 * Resolves data-binding layouts to their generated binding classes. The static block fills two
 * tables once, and the rest of the class only reads them. layoutIds turns a layout resource id
 * into a case number from 1 to 5, and getDataBinder then checks that the root view's tag names the
 * same layout before building that binding. layoutTags does the reverse lookup, from tag to layout
 * id, for getLayoutId. collectDependencies adds the library's own mapper alongside this one.
 */
package com.brirozo.javaquizard;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirozo.javaquizard.databinding.QuestionBinding;
import com.brirozo.javaquizard.databinding.QnListRowBindingImpl;
import com.brirozo.javaquizard.databinding.MainDrawerBinding;
import com.brirozo.javaquizard.databinding.QuizActivityBinding;
import com.brirozo.javaquizard.databinding.ScrollQuizBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a key it doesn't hold, which is why the case numbers start at
   * 1: 0 means "not one of these layouts".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(5);
  private static final HashMap<String, Integer> layoutTags = new HashMap<>(5);

  static {
    layoutIds.put(R.layout.activity_obj_question_details, 1);
    layoutIds.put(R.layout.activity_question_details2, 2);
    layoutIds.put(R.layout.qn_list_row_new, 3);
    layoutIds.put(R.layout.qn_lists_actvt, 4);
    layoutIds.put(R.layout.quiz, 5);
    layoutTags.put("layout/activity_obj_question_details_0", R.layout.activity_obj_question_details);
    layoutTags.put("layout/activity_question_details2_0", R.layout.activity_question_details2);
    layoutTags.put("layout/qn_list_row_new_0", R.layout.qn_list_row_new);
    layoutTags.put("layout/qn_lists_actvt_0", R.layout.qn_lists_actvt);
    layoutTags.put("layout/quiz_0", R.layout.quiz);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout yields 0, skips the whole block and ends in the final return null.
    int id = layoutIds.get(layoutId);
    if (id > 0) {
      Object tag = view.getTag();
      // A root view with no tag was not inflated from a data-binding layout, so no binding can be
      // built.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch (id) {
          case 1: {
            // Example: for R.layout.quiz, id is 5, and the tag must equal "layout/quiz_0". Any
            // other tag throws IllegalArgumentException, and the message includes the tag that was
            // received.
            if ("layout/activity_obj_question_details_0".equals(tag)) {
              return new QuizActivityBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_obj_question_details is " +
                    "invalid. Received: " + tag);
          }
          case 2: {
            if ("layout/activity_question_details2_0".equals(tag)) {
              return new QuestionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_question_details2 is " +
                    "invalid. Received: " + tag);
          }
          case 3: {
            if ("layout/qn_list_row_new_0".equals(tag)) {
              return new QnListRowBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for qn_list_row_new is invalid. " +
                    "Received: " + tag);
          }
          case 4: {
            if ("layout/qn_lists_actvt_0".equals(tag)) {
              return new MainDrawerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for qn_lists_actvt is invalid. " +
                    "Received: " + tag);
          }
          case 5: {
            if ("layout/quiz_0".equals(tag)) {
              return new ScrollQuizBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for quiz is invalid. Received: " + tag);
          }
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The multi-view overload returns null for a null or empty array before it looks anything up.
    if (views == null || views.length == 0) {
      return null;
    }
    int id = layoutIds.get(layoutId);
    // Only the first view's tag is checked. Even when that tag is present, every path through this
    // overload ends in return null, so it never builds a binding.
    if (id > 0) {
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The root tag "layout/<name>_0" names the layout; 0 means a layout not bound here.
    Integer layoutId = layoutTags.get(tag);
    // Example: "layout/quiz_0" gives R.layout.quiz, and any tag not in the table gives 0.
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No layout declares variables, so BR holds only _all, at 0.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Exactly one dependency: the library's base-adapters mapper, so lookups this class doesn't
    // cover can be handed on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
