/*
 * Forwards product-info loads to the SectionsViewModel it owns, passing the request, the store id
 * and the product id through unchanged.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.SectionsViewModel;
import routing.DataRequest;

public class ProductInfoModule extends ViewModel {
    /**
     * Created with the module, so every load made through this module goes to the same service
     * instance.
     */
    public SectionsViewModel productInfoService = new SectionsViewModel();

    /**
     * Always passes true as the second argument; the caller's _showProg goes third.
     */
    public void loadProductInfo(DataRequest requestRecv , boolean _showProg , int storeId , int productId){
        productInfoService.loadProductInfo(requestRecv , true , _showProg , storeId , productId);
    }

}
