/*
 * Holds one SectionListViewModel instance inside a ViewModel and sends no requests itself.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.SectionListViewModel;

public class HomeModule extends ViewModel {
    public SectionListViewModel homeService = new SectionListViewModel();
}
