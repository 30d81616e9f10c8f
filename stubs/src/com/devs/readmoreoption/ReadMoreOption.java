// Replacement for the ReadMoreOption library (com.devs:readmoreoption, on no registry here): cuts a TextView's text with clickable more/less labels.
package com.devs.readmoreoption;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ReadMoreOption {
    public static final int TYPE_LINE = 1;
    public static final int TYPE_CHARACTER = 2;

    private final Builder b;

    private ReadMoreOption(Builder builder) {
        b = builder;
    }

    /** Shows the text cut to its first lines (or characters) with the more label; text that fits is set whole. */
    public void addReadMoreTo(final TextView textView, String content) {
        final String text = content == null ? "" : content;
        if (b.type == TYPE_CHARACTER) {
            if (text.length() <= b.length) textView.setText(text);
            else showCut(textView, text, text.substring(0, b.length));
            return;
        }
        textView.setText(text);
        if (textView.getLayout() != null) {
            cutLines(textView, text);
            return;
        }
        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int bottom, int ol, int ot, int or, int ob) {
                v.removeOnLayoutChangeListener(this);
                v.post(() -> {
                    if (textView.getLayout() != null && text.contentEquals(textView.getText())) cutLines(textView, text);
                });
            }
        });
    }

    private void cutLines(TextView textView, String text) {
        Layout layout = textView.getLayout();
        if (layout.getLineCount() <= b.length) return;
        int end = Math.max(0, layout.getLineEnd(b.length - 1) - b.moreLabel.length() - 4);
        showCut(textView, text, text.substring(0, end));
    }

    private void showCut(final TextView textView, final String text, String cut) {
        SpannableStringBuilder s = new SpannableStringBuilder(cut).append("... ");
        appendLabel(s, b.moreLabel, b.moreLabelColor, () -> {
            SpannableStringBuilder all = new SpannableStringBuilder(text).append(" ");
            appendLabel(all, b.lessLabel, b.lessLabelColor, () -> addReadMoreTo(textView, text));
            show(textView, all);
        });
        show(textView, s);
    }

    private void show(TextView textView, CharSequence s) {
        if (b.expandAnimation && textView.getParent() instanceof ViewGroup) {
            TransitionManager.beginDelayedTransition((ViewGroup) textView.getParent());
        }
        textView.setText(s, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void appendLabel(SpannableStringBuilder s, String label, final int color, final Runnable onClick) {
        int start = s.length();
        s.append(label);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(b.labelUnderLine);
                ds.setColor(color);
            }
        }, start, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static class Builder {
        private int length = 100, type = TYPE_CHARACTER, moreLabelColor = Color.BLUE, lessLabelColor = Color.BLUE;
        private String moreLabel = "read more", lessLabel = "read less";
        private boolean labelUnderLine, expandAnimation;

        public Builder(Context context) {
        }

        public Builder textLength(int length, int type) {
            this.length = length;
            this.type = type;
            return this;
        }

        public Builder moreLabel(String moreLabel) {
            this.moreLabel = moreLabel;
            return this;
        }

        public Builder lessLabel(String lessLabel) {
            this.lessLabel = lessLabel;
            return this;
        }

        public Builder moreLabelColor(int color) {
            moreLabelColor = color;
            return this;
        }

        public Builder lessLabelColor(int color) {
            lessLabelColor = color;
            return this;
        }

        public Builder labelUnderLine(boolean underline) {
            labelUnderLine = underline;
            return this;
        }

        public Builder expandAnimation(boolean animate) {
            expandAnimation = animate;
            return this;
        }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}
