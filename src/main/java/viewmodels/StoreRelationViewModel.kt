package viewmodels

/** The store-share page's relation lists: the relation lists' view model. */
typealias StoreRelationViewModel = viewmodel.RelationViewModel
