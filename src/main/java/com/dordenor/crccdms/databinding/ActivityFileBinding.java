/*
 * Binds the views of the activity_file layout into one object whose public final fields hold two
 * Buttons, seven ImageViews, two TextViews, an EditText, two LinearLayouts and a WebView. Callers
 * either inflate the layout through one of the two inflate methods, both of which end in bind, or
 * pass an already inflated root straight to bind. bind looks up fifteen child ids in a fixed order
 * and builds the object only when every one is found. Otherwise it throws. The private constructor
 * sets the fields once and they never change, so the binding keeps the same view instances for its
 * whole life.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityFileBinding implements ViewBinding {
    /**
     * The root of the inflated layout. bind casts the root it receives to ConstraintLayout, so a
     * layout with any other top element fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button fileBtnCatalog;

    @NonNull
    public final Button fileBtnSearch;

    @NonNull
    public final ImageView fileIvBack;

    @NonNull
    public final ImageView fileIvCalalog;

    @NonNull
    public final ImageView fileIvMore;

    @NonNull
    public final ImageView fileIvSearch;

    @NonNull
    public final TextView fileTvTitle;

    /**
     * Typed as the WebView from com.tencent.smtt.sdk, not android.webkit.WebView. The view with
     * this id in the layout must be that class, or bind throws a ClassCastException when it
     * assigns it.
     */
    @NonNull
    public final WebView fileWebview;

    @NonNull
    public final ImageView ivWebFindClose;

    @NonNull
    public final ImageView ivWebFindDown;

    @NonNull
    public final ImageView ivWebFindUp;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llWebFind;

    @NonNull
    public final EditText webSearchEt;

    @NonNull
    public final TextView webSearchInfo;

    /**
     * Private, so instances come only from bind, which passes each argument only after checking
     * that it is non-null.
     */
    private ActivityFileBinding(@NonNull ConstraintLayout rootView, @NonNull Button fileBtnCatalog,
            @NonNull Button fileBtnSearch, @NonNull ImageView fileIvBack, @NonNull ImageView fileIvCalalog,
            @NonNull ImageView fileIvMore, @NonNull ImageView fileIvSearch, @NonNull TextView fileTvTitle,
            @NonNull WebView fileWebview, @NonNull ImageView ivWebFindClose, @NonNull ImageView ivWebFindDown,
            @NonNull ImageView ivWebFindUp, @NonNull LinearLayout linearLayout, @NonNull LinearLayout llWebFind,
            @NonNull EditText webSearchEt, @NonNull TextView webSearchInfo) {
        this.rootView = rootView;
        this.fileBtnCatalog = fileBtnCatalog;
        this.fileBtnSearch = fileBtnSearch;
        this.fileIvBack = fileIvBack;
        this.fileIvCalalog = fileIvCalalog;
        this.fileIvMore = fileIvMore;
        this.fileIvSearch = fileIvSearch;
        this.fileTvTitle = fileTvTitle;
        this.fileWebview = fileWebview;
        this.ivWebFindClose = ivWebFindClose;
        this.ivWebFindDown = ivWebFindDown;
        this.ivWebFindUp = ivWebFindUp;
        this.linearLayout = linearLayout;
        this.llWebFind = llWebFind;
        this.webSearchEt = webSearchEt;
        this.webSearchInfo = webSearchInfo;
    }

    /**
     * Returns the exact root view that bind received, with no copy and no lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no LayoutParams from a container and is attached nowhere.
     */
    @NonNull
    public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit
        // that parent without adding the view. It also makes inflate return the layout's own top
        // view rather than parent, and bind relies on that.
        View root = inflater.inflate(R.layout.activity_file, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, bind throws here, and by then the root may already have been added
        // to parent.
        return bind(root);
    }

    /**
     * Also works on a root inflated elsewhere. Each lookup searches the views beneath rootView, so
     * a match on rootView's own id does not count.
     */
    @NonNull
    public static ActivityFileBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.file_btn_catalog;
            // The result takes the type of the local it is assigned to. A view with this id but an
            // incompatible class throws a ClassCastException here instead of taking the
            // missing-view path.
            Button fileBtnCatalog = ViewBindings.findChildViewById(rootView, id);
            if (fileBtnCatalog == null) {
                break missingId;
            }

            id = R.id.file_btn_search;
            Button fileBtnSearch = ViewBindings.findChildViewById(rootView, id);
            if (fileBtnSearch == null) {
                break missingId;
            }

            id = R.id.file_iv_back;
            ImageView fileIvBack = ViewBindings.findChildViewById(rootView, id);
            if (fileIvBack == null) {
                break missingId;
            }

            id = R.id.file_iv_calalog;
            ImageView fileIvCalalog = ViewBindings.findChildViewById(rootView, id);
            if (fileIvCalalog == null) {
                break missingId;
            }

            id = R.id.file_iv_more;
            ImageView fileIvMore = ViewBindings.findChildViewById(rootView, id);
            if (fileIvMore == null) {
                break missingId;
            }

            id = R.id.file_iv_search;
            ImageView fileIvSearch = ViewBindings.findChildViewById(rootView, id);
            if (fileIvSearch == null) {
                break missingId;
            }

            id = R.id.file_tv_title;
            TextView fileTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (fileTvTitle == null) {
                break missingId;
            }

            id = R.id.file_webview;
            WebView fileWebview = ViewBindings.findChildViewById(rootView, id);
            if (fileWebview == null) {
                break missingId;
            }

            id = R.id.iv_web_find_close;
            ImageView ivWebFindClose = ViewBindings.findChildViewById(rootView, id);
            if (ivWebFindClose == null) {
                break missingId;
            }

            id = R.id.iv_web_find_down;
            ImageView ivWebFindDown = ViewBindings.findChildViewById(rootView, id);
            if (ivWebFindDown == null) {
                break missingId;
            }

            id = R.id.iv_web_find_up;
            ImageView ivWebFindUp = ViewBindings.findChildViewById(rootView, id);
            if (ivWebFindUp == null) {
                break missingId;
            }

            // R.id.linearLayout is the same constant that the other bindings look up. The search
            // covers only this root, so it finds the copy in activity_file.
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.ll_web_find;
            LinearLayout llWebFind = ViewBindings.findChildViewById(rootView, id);
            if (llWebFind == null) {
                break missingId;
            }

            id = R.id.web_search_et;
            EditText webSearchEt = ViewBindings.findChildViewById(rootView, id);
            if (webSearchEt == null) {
                break missingId;
            }

            id = R.id.web_search_info;
            TextView webSearchInfo = ViewBindings.findChildViewById(rootView, id);
            if (webSearchInfo == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded, so every argument to the
            // constructor is non-null.
            return new ActivityFileBinding((ConstraintLayout) rootView, fileBtnCatalog, fileBtnSearch, fileIvBack,
                    fileIvCalalog, fileIvMore, fileIvSearch, fileTvTitle, fileWebview, ivWebFindClose, ivWebFindDown,
                    ivWebFindUp, linearLayout, llWebFind, webSearchEt, webSearchInfo);
        }
        // The exception names the first missing id in the order checked above, for example
        // "com.dordenor.crccdms:id/file_btn_catalog". The message names one view even when several
        // are absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull promise of bind and of both
        // inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
