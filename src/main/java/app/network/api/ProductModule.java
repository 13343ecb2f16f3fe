/*
 * Holds one MainViewModel instance inside a ViewModel and sends no requests itself.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.MainViewModel;

public class ProductModule extends ViewModel {
    public MainViewModel productService = new MainViewModel();
}
