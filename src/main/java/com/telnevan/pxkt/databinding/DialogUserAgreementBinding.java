/*
 * Binds the user agreement dialog layout to its divider and four text views. inflate builds the
 * view tree and calls bind. bind finds each child by id in turn and either returns a complete
 * binding or throws a NullPointerException whose message carries the resource name of the first
 * view it could not find.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class DialogUserAgreementBinding implements ViewBinding
{

	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * The divider is typed as a plain View, so any view class with this id satisfies the lookup.
	 */
	@NonNull
	public final View line;

	@NonNull
	public final TextView tvBtn;

	@NonNull
	public final TextView tvContent;

	@NonNull
	public final TextView tvExit;

	@NonNull
	public final TextView tvTitle;

	private DialogUserAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull View line, @NonNull TextView tvBtn, @NonNull TextView tvContent, @NonNull TextView tvExit, @NonNull TextView tvTitle)
	{
		this.rootView = rootView;
		this.line = line;
		this.tvBtn = tvBtn;
		this.tvContent = tvContent;
		this.tvExit = tvExit;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return rootView;
	}
	//
	// Inflating
	//
	@NonNull
	public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// attachToRoot is false so that addView below controls attaching; passing attachToParent
		// as true with a null parent throws NullPointerException.
		View root = inflater.inflate(R.layout.dialog_user_agreement, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogUserAgreementBinding bind(@NonNull View rootView)
	{
		int id;
		// id is updated before each lookup so the code after the block can report which one
		// failed.
		missingId: {
			id = R.id.line;
			View line = rootView.findViewById(id);
			if (line == null) {
				break missingId;
			}

			id = R.id.tv_btn;
			TextView tvBtn = rootView.findViewById(id);
			if (tvBtn == null) {
				break missingId;
			}

			id = R.id.tv_content;
			TextView tvContent = rootView.findViewById(id);
			if (tvContent == null) {
				break missingId;
			}

			id = R.id.tv_exit;
			TextView tvExit = rootView.findViewById(id);
			if (tvExit == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			// The cast requires the layout's root element to be a ConstraintLayout; any other type
			// throws ClassCastException.
			return new DialogUserAgreementBinding((ConstraintLayout) rootView, line, tvBtn,
					tvContent, tvExit, tvTitle);
		}
		// For example, if tv_exit is missing, the loop breaks with id set to R.id.tv_exit and the
		// message ends in ":id/tv_exit".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
