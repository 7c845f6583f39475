/*
 * Animator listener for change animations on RecyclerView items: kind 0 tracks the old holder and
 * any other kind the new holder. When the animation ends it detaches itself from the view animator
 * and puts the view back at full alpha and zero translation. It then reports the change finished
 * to the owning animator, removes the holder from pendingChanges and calls
 * dispatchFinishedWhenDone. onAnimationStart takes no visible action for either kind.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ChangeInfo holder;
    public final ItemChangeAnimator owner;
    public final ViewPropertyAnimator viewAnimator;
    public final View itemView;

    public ItemAnimatorListener(ItemChangeAnimator defaultItemAnimator, ChangeInfo changeInfo, ViewPropertyAnimator viewPropertyAnimator, View view, int i) {
        this.kind = i;
        this.owner = defaultItemAnimator;
        this.holder = changeInfo;
        this.viewAnimator = viewPropertyAnimator;
        this.itemView = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // Clearing the listener first stops it firing again if the same
                // ViewPropertyAnimator is reused for a later animation on this view.
                this.viewAnimator.setListener(null);
                View view = this.itemView;
                // These resets undo the fade and slide, so a reused view does not keep a partial
                // alpha or offset.
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                ChangeInfo changeInfo = this.holder;
                ItemChangeAnimator defaultItemAnimator = this.owner;
                // The finish is reported before the holder leaves pendingChanges, and
                // dispatchFinishedWhenDone runs last, so it sees the updated list.
                defaultItemAnimator.dispatchChangeFinished(changeInfo.oldHolder);
                defaultItemAnimator.pendingChanges.remove(changeInfo.oldHolder);
                defaultItemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                this.viewAnimator.setListener(null);
                View view2 = this.itemView;
                view2.setAlpha(1.0f);
                view2.setTranslationX(0.0f);
                view2.setTranslationY(0.0f);
                ChangeInfo changeInfo2 = this.holder;
                ItemChangeAnimator defaultItemAnimator2 = this.owner;
                // Same steps as kind 0, but for the new holder.
                defaultItemAnimator2.dispatchChangeFinished(changeInfo2.newHolder);
                defaultItemAnimator2.pendingChanges.remove(changeInfo2.newHolder);
                defaultItemAnimator2.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                RecyclerView.ViewHolder viewHolder = this.holder.oldHolder;
                // The getClass call throws only if owner is null; otherwise start does nothing.
                this.owner.getClass();
                return;
            default:
                RecyclerView.ViewHolder viewHolder2 = this.holder.newHolder;
                this.owner.getClass();
                return;
        }
    }
}
