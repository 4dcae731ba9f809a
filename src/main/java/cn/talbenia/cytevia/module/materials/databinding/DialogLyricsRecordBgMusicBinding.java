package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.materials.music.RecordVoiceLineViewBgMusic;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * Holds the root and seven child views of the lyrics-record background-music dialog. The fields
 * are set once by bind and are never null afterwards.
 */
public final class DialogLyricsRecordBgMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view represented by the {@code R.id.btn_record} resource.
   */
  @NonNull
  public final TextView recordButton;

  /**
   * The view represented by the {@code R.id.iv_cancel} resource.
   */
  @NonNull
  public final ImageView cancelIcon;

  /**
   * The view represented by the {@code R.id.tv_finish} resource.
   */
  @NonNull
  public final TextView finishText;

  /**
   * The view represented by the {@code R.id.tv_re_record} resource.
   */
  @NonNull
  public final TextView reRecordText;

  /**
   * The view represented by the {@code R.id.tv_record_time} resource.
   */
  @NonNull
  public final TextView recordTimeText;

  /**
   * The view represented by the {@code R.id.tv_time_limit_hint} resource.
   */
  @NonNull
  public final TextView timeLimitHintText;

  /**
   * The view represented by the {@code R.id.vlv_voice} resource.
   */
  @NonNull
  public final RecordVoiceLineViewBgMusic voiceLineView;

  /**
   * Private, so an instance only comes from bind, after every view has been found.
   */
  private DialogLyricsRecordBgMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView recordButton, @NonNull ImageView cancelIcon, @NonNull TextView finishText,
      @NonNull TextView reRecordText, @NonNull TextView recordTimeText,
      @NonNull TextView timeLimitHintText, @NonNull RecordVoiceLineViewBgMusic voiceLineView) {
    this.rootView = rootView;
    this.recordButton = recordButton;
    this.cancelIcon = cancelIcon;
    this.finishText = finishText;
    this.reRecordText = reRecordText;
    this.recordTimeText = recordTimeText;
    this.timeLimitHintText = timeLimitHintText;
    this.voiceLineView = voiceLineView;
  }

  /**
   * Narrows the ViewBinding return type to the RelativeLayout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds a new instance of {@link DialogLyricsRecordBgMusicBinding}
   * by layout resource ID into the hierarchy of {@code parent}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The root ViewGroup to attach to.
   * @param attachToParent Whether to attach to {@code parent}.
   * @return A new instance of {@link DialogLyricsRecordBgMusicBinding} for
   * {@code parent}.
   */
  @NonNull
  public static DialogLyricsRecordBgMusicBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, and adds the view only when asked.
    View root = inflater.inflate(LayoutConstants.dialog_lyrics_record_bg_music, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates and binds a new instance of {@link DialogLyricsRecordBgMusicBinding}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of {@link DialogLyricsRecordBgMusicBinding}.
   */
  @NonNull
  public static DialogLyricsRecordBgMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Binds the specified {@code rootView}.
   * @param rootView The root of the inflated hierarchy.
   * @return A new instance of {@link DialogLyricsRecordBgMusicBinding} for
   * {@code rootView}.
   */
  @NonNull
  public static DialogLyricsRecordBgMusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error below.
    int id;
    // The label and the String named missingId below do not clash, because labels have their own
    // namespace.
    missingId: {
      // btn_record is bound as a TextView, so a Button or any other TextView subclass fits. A view
      // of an unrelated class throws ClassCastException at this assignment.
      id = ViewIds.btn_record;
      TextView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_finish;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = ViewIds.tv_re_record;
      TextView reRecordText = ViewBindings.findChildViewById(rootView, id);
      if (reRecordText == null) {
        break missingId;
      }

      id = ViewIds.tv_record_time;
      TextView recordTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeText == null) {
        break missingId;
      }

      id = ViewIds.tv_time_limit_hint;
      TextView timeLimitHintText = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitHintText == null) {
        break missingId;
      }

      // The first absent view stops the search, so a missing vlv_voice is reported only when all
      // six earlier views were found.
      id = ViewIds.vlv_voice;
      RecordVoiceLineViewBgMusic voiceLineView = ViewBindings.findChildViewById(rootView, id);
      if (voiceLineView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new DialogLyricsRecordBgMusicBinding((RelativeLayout) rootView, recordButton,
          cancelIcon, finishText, reRecordText, recordTimeText, timeLimitHintText, voiceLineView);
    }
    // Only a break reaches here, so id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
