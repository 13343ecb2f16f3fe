/*
 * Keeps one CreditsRequestState, created eagerly with the module, in a public field for screens to
 * observe.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.CreditsRequestState;

/**
 * Only holds a CreditsRequestState; it sends no requests itself.
 */
public class SavedCreditsModule extends ViewModel {
    public CreditsRequestState savedCreditsService = new CreditsRequestState();
}
