/*
 * Routes the main-data request so its reply lands in repository, which is created with this module
 * and lives as long as it.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.MainViewModel;
import routing.DataRequest;

/**
 * Holds the main-data service that the splash screen waits for.
 */
public class MainModule extends ViewModel {
    public MainViewModel repository = new MainViewModel();

    /**
     * Asks for the user, the version status and the categories; the reply reaches repository.
     */
    public void showMain(DataRequest requestRecv) {
        // Set before sendRequest so the task already points at repository when request 44 goes
        // out.
        requestRecv.request.callback = repository;
        requestRecv.sendRequest(44, false, "main", null);
    }
}
