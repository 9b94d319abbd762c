/*
 * Wraps one SpeechRecognizer. initialize creates it and installs a listener that forwards only
 * final results and errors, and startListening starts a free-form zh-CN recognition.
 * stopListening, cancel and destroy act only when a recognizer exists. initialize has to run
 * before startListening, and after destroy it has to run again. The Listener can be set or
 * replaced at any time; while none is set, results and errors are dropped.
 */
package voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/**
 * Voice input of the question quiz over Android's SpeechRecognizer: each recognised phrase goes to
 * the listener's onResult, a failed or empty recognition to onError.
 */
public class VoiceRecognizer {
    private SpeechRecognizer recognizer;
    private Listener listener;

    public void initialize(Activity activity) {
        // Android requires createSpeechRecognizer to be called on the main thread.
        recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // The listener is read at each callback, so one set after initialize still
                // receives results.
                if (listener == null) {
                    return;
                }
                if (texts == null || texts.isEmpty()) {
                    listener.onError();
                } else {
                    // Candidates come ordered best first, so only the most likely phrase is passed
                    // on.
                    listener.onResult(texts.get(0));
                }
            }

            @Override
            public void onError(int error) {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
    }

    public void startListening(Activity activity) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName());
        // recognizer is null before initialize and after destroy, so calling this then throws
        // NullPointerException.
        recognizer.startListening(intent);
    }

    public void stopListening() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    public void cancel() {
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    public void destroy() {
        if (recognizer != null) {
            // Clearing the field makes later stop, cancel and destroy calls do nothing.
            recognizer.destroy();
            recognizer = null;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onError();

        void onResult(String text);
    }
}
