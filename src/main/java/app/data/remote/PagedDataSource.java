package app.data.remote;

import app.model.TransactionListModel;

import app.result.Result;

import coroutines.Continuation;

import java.util.ArrayList;

public interface PagedDataSource {
    /**
     * This is a suspending call: the result comes through continuation, and the Object return may
     * be the suspension marker.
     */
    Object fetchPage(String status, int page, int pageSize, Continuation<? super Result<? extends ArrayList<TransactionListModel>>> continuation);
}
