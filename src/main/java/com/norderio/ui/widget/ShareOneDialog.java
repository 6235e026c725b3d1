/*
 * Builds a bottom-anchored share dialog from the fixed share_one_dialog layout and attaches
 * optional click listeners to its views. The Builder stores one listener per target. create()
 * inflates the layout and, for each listener that is set, gives the matching view a click handler
 * that calls the listener with the dialog and which = 0. A view whose listener is unset stays in
 * the layout, just without this handler. The norderio listener drives two views, a Button and an
 * ImageView.
 */
package com.norderio.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.norderio.activity.R;

/**
 * 分享界面
 */
public class ShareOneDialog extends Dialog{
	
	/**
	 * The theme is applied by the platform Dialog constructor; create() passes
	 * R.style.camera_dialog_hint.
	 */
	public ShareOneDialog(Context context, int theme) {
        super(context, theme);
    }
 
    public ShareOneDialog(Context context) {
        super(context);
    }
    
    /**
     * The setters must run before create(), because create() checks each field once to decide
     * whether to attach a handler.
     */
    public static class Builder {
        private Context context;
        /**
         * Sina button click listener.
         */
        private OnClickListener sinaButtonClickListener;
        private OnClickListener wxButtonClickListener;
        private OnClickListener wxqButtonClickListener;
        private OnClickListener QQButtonClickListener;
        /**
         * Set through setkachaButton and wired to both norderio_btn and image_view.
         */
        private OnClickListener norderioButtonClickListener;
        private OnClickListener saveButtonClickListener;

        /**
         * Instantiates a new Builder.
         *
         * @param context the context
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSinaButton(OnClickListener sinaButtonClickListener) {
            this.sinaButtonClickListener = sinaButtonClickListener;
            return this;
        }

        
        public Builder setQQButton(OnClickListener QQButtonClickListener) {
            this.QQButtonClickListener = QQButtonClickListener;
            return this;
        }

        public Builder setWxButton(OnClickListener wxButtonClickListener) {
            this.wxButtonClickListener = wxButtonClickListener;
            return this;
        }

        
        public Builder setWxqButton(OnClickListener wxqButtonClickListener) {
            this.wxqButtonClickListener = wxqButtonClickListener;
            return this;
        }

        public Builder setSaveButton(OnClickListener saveButtonClickListener) {
            this.saveButtonClickListener = saveButtonClickListener;
            return this;
        }

        public Builder setkachaButton(OnClickListener norderioButtonClickListener) {
            this.norderioButtonClickListener = norderioButtonClickListener;
            return this;
        }


        /**
         * flag must not be null, because flag.equals is called on it.
         */
        public ShareOneDialog create(String flag) {
            // The inflater is fetched from the context's system service.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ShareOneDialog dialog = new  ShareOneDialog(context , R.style.camera_dialog_hint);
            Window window = dialog.getWindow();
            
            // Anchors the dialog window to the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            View layout = inflater.inflate(R.layout.share_one_dialog, null);

            // Views below are found through the layout reference, so they can be wired after the
            // content view is set.
            dialog.setContentView(layout);
          
            flag.equals("left");

            // Each block casts the view with the given id to ImageView, so the layout must contain
            // that id with a compatible type. A null listener leaves the view without a handler
            // from this method.
            if (sinaButtonClickListener != null) {
                ((ImageView) layout.findViewById(R.id.share_sina))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Every handler here passes 0 as the which argument, so listeners
                                // tell targets apart only by being separate objects.
                                sinaButtonClickListener.onClick(dialog, 0);
                            }
                        });
            }        
            if (QQButtonClickListener != null) {
                ((ImageView) layout.findViewById(R.id.share_QQ))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                QQButtonClickListener.onClick(dialog, 0);
                            }
                        });
            }   
            if (wxButtonClickListener != null) {
                ((ImageView) layout.findViewById(R.id.share_wx))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                wxButtonClickListener.onClick(dialog, 0);
                            }
                        });
            } 
            if (wxqButtonClickListener != null) {
                ((ImageView) layout.findViewById(R.id.share_wxq))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                wxqButtonClickListener.onClick(dialog, 0);
                            }
                        });
            }
            if (saveButtonClickListener != null) {
                ((ImageView) layout.findViewById(R.id.share_save))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                saveButtonClickListener.onClick(dialog, 0);
                            }
                        });
            }
            // The Button and the ImageView both call the same listener, giving the norderio action
            // two tap targets.
            if (norderioButtonClickListener != null) {
                ((Button)layout.findViewById(R.id.norderio_btn)).setOnClickListener(new View.OnClickListener() {
                   
                    @Override
                    public void onClick(View v) {
                        norderioButtonClickListener.onClick(dialog, 0);
                        }
                });
                ((ImageView)layout.findViewById(R.id.image_view)).setOnClickListener(new View.OnClickListener() {
                  
                   @Override
                   public void onClick(View v) {
                       norderioButtonClickListener.onClick(dialog, 0);
                       }
               });
            }

            dialog.setContentView(layout);
            return dialog;
        }
        
        private void setviable() {

        }
    }

}
