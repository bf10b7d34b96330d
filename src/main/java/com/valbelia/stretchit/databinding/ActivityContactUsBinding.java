/*
 * Gives typed access to the activity_contact_us layout: a back button, three text input fields, a
 * file picker row with an image preview and a delete button, a send button and a text label. The
 * inflate overloads create the tree and hand it to bind. bind looks up the nine children in a
 * fixed order and returns a binding only when every one is present. A missing child ends the
 * process with a NullPointerException naming the first id that was not found.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.valbelia.stretchit.R;

public final class ActivityContactUsBinding implements ViewBinding {
    public final ImageButton backButton;
    /**
     * body, email and subject are TextInputLayout wrappers, not editable fields. Their text is
     * reached through the EditText that each one contains.
     */
    public final TextInputLayout body;
    public final TextView deletePhotoButton;
    public final TextInputLayout email;
    /**
     * fileButton is a LinearLayout, so it acts as a tappable row rather than a Button subclass.
     * previewView and deletePhotoButton are separate views next to it.
     */
    public final LinearLayout fileButton;
    public final ImageView previewView;
    private final ConstraintLayout rootView;
    public final FrameLayout sendButton;
    public final TextInputLayout subject;
    public final TextView textView;

    private ActivityContactUsBinding(ConstraintLayout rootView, ImageButton backButton, TextInputLayout body, TextView deletePhotoButton, TextInputLayout email, LinearLayout fileButton, ImageView previewView, FrameLayout sendButton, TextInputLayout subject, TextView textView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.body = body;
        this.deletePhotoButton = deletePhotoButton;
        this.email = email;
        this.fileButton = fileButton;
        this.previewView = previewView;
        this.sendButton = sendButton;
        this.subject = subject;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityContactUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView. Passing parent to inflate with
     * attachToRoot false only shapes layout parameters.
     */
    public static ActivityContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContactUsBinding bind(View rootView) {
        // id is updated before each lookup, so when one returns null the message names that view.
        // For example, if backButton, body and deletePhotoButton are found but email is not, the
        // exception names email.
        int id = R.id.backButton;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton != null) {
            id = R.id.body;
            TextInputLayout body = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.body);
            if (body != null) {
                id = R.id.deletePhotoButton;
                TextView deletePhotoButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.deletePhotoButton);
                if (deletePhotoButton != null) {
                    id = R.id.email;
                    TextInputLayout email = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.email);
                    if (email != null) {
                        id = R.id.fileButton;
                        LinearLayout fileButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.fileButton);
                        if (fileButton != null) {
                            id = R.id.previewView;
                            ImageView previewView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.previewView);
                            if (previewView != null) {
                                id = R.id.sendButton;
                                FrameLayout sendButton = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.sendButton);
                                if (sendButton != null) {
                                    id = R.id.subject;
                                    TextInputLayout subject = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.subject);
                                    if (subject != null) {
                                        id = R.id.textView;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);
                                        if (textView != null) {
                                            // This is reached only after all nine lookups succeed.
                                            // The root must be a ConstraintLayout, or the cast
                                            // throws ClassCastException.
                                            return new ActivityContactUsBinding((ConstraintLayout) rootView, backButton, body, deletePhotoButton, email, fileButton, previewView, sendButton, subject, textView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is the shared failure path for the nine nested checks. getResourceName converts the
        // numeric id held in id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
