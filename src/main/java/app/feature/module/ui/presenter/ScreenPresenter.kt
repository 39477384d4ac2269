/*
 * Groups three stateless singleton factories, each a zero-argument function object that callers
 * can pass wherever a function returning an EntityModel, Repository or LocalStore is expected.
 */
package app.feature.module.ui.presenter

import kotlin.jvm.internal.Lambda

import kotlin.jvm.functions.Function0

import app.feature.module.model.entity.EntityModel

import app.feature.module.model.repository.Repository

import app.feature.module.data.local.store.LocalStore

class ScreenPresenter {
    // Each factory creates a new instance when invoked.
    object EntityModelFactory : Lambda<EntityModel>(0), Function0<EntityModel> {
        /**
         * The arity 0 given to Lambda matches this argument-less invoke.
         */
        override fun invoke(): EntityModel {
            return EntityModel()
        }
    }

    /**
     * Same shape as the entity factory; it keeps no reference to what it returns.
     */
    object RepositoryFactory : Lambda<Repository>(0), Function0<Repository> {
        override fun invoke(): Repository {
            return Repository()
        }
    }

    object LocalStoreFactory : Lambda<LocalStore>(0), Function0<LocalStore> {
        override fun invoke(): LocalStore {
            return LocalStore()
        }
    }
}
