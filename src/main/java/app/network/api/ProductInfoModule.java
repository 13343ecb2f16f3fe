package app.network.api;

import androidx.lifecycle.ViewModel;

import app.viewmodel.SectionsViewModel;
import routing.DataRequest;

public class ProductInfoModule extends ViewModel {
    public SectionsViewModel transactionService = new SectionsViewModel();

    /**
     * Always passes true as the second argument; the caller's _showProg goes third.
     */
    public void sendTransaction(DataRequest requestRecv , boolean _showProg , int method_id , int _adress_id){
        transactionService.loadProductInfo(requestRecv , true , _showProg , method_id , _adress_id);
    }

}
